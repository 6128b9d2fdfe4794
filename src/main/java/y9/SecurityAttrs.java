package y9;

import io.grpc.Attributes;
import io.grpc.SecurityLevel;
import io.grpc.internal.GrpcAttributes;

public final class SecurityAttrs {
    /**
     * The key transports report their level under; where nothing is set it reads as null.
     */
    public static final Attributes.Key<SecurityLevel> SECURITY_LEVEL = GrpcAttributes.ATTR_SECURITY_LEVEL;

    private SecurityAttrs() {}
}
