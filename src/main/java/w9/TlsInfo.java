package w9;

import io.grpc.InternalChannelz;

import javax.net.ssl.SSLSession;

/** The TLS details of a connected transport (grpc-api's channelz Tls). */
public final class TlsInfo {
    public final InternalChannelz.Tls tls;

    public TlsInfo(SSLSession session) {
        // The session's cipher suite and certificates are read once, when this is made.
        this.tls = new InternalChannelz.Tls(session);
    }
}
