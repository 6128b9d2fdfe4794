package z9;

import io.grpc.okhttp.internal.ConnectionSpec;
import io.grpc.okhttp.internal.OkHostnameVerifier;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Layers TLS over a connected socket and checks the peer's name. */
public final class TlsUpgrade {
    private TlsUpgrade() {}

    public static SSLSocket upgrade(SSLSocketFactory factory, HostnameVerifier verifier, Socket socket, String host, int port, ConnectionSpec spec) throws IOException {
        // autoClose is true, so closing the TLS socket also closes the plain socket under it. host
        // and port go to the TLS layer for the session.
        SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
        // The spec sets protocols and cipher suites before the handshake; with null, the factory's
        // defaults stay.
        if (spec != null) spec.apply(sslSocket, false);
        // The handshake runs here, so its failures surface now and the session exists before the
        // name check.
        sslSocket.startHandshake();
        // Without a verifier, OkHttp's hostname check is used.
        HostnameVerifier check = verifier != null ? verifier : OkHostnameVerifier.INSTANCE;
        // The certificate must match host; otherwise the upgrade fails.
        if (!check.verify(host, sslSocket.getSession())) {
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }
        return sslSocket;
    }
}
