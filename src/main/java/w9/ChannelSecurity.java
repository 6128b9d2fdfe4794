package w9;

import io.grpc.SecurityLevel;

/** The security levels a transport reports (grpc-api's {@link SecurityLevel}). */
public final class ChannelSecurity {
    /**
     * NONE is what a plaintext transport reports; a TLS transport reports PRIVACY_AND_INTEGRITY.
     */
    public static final SecurityLevel NONE = SecurityLevel.NONE;
    public static final SecurityLevel PRIVACY_AND_INTEGRITY = SecurityLevel.PRIVACY_AND_INTEGRITY;

    private ChannelSecurity() {}
}
