package w9;

import io.grpc.Attributes;
import io.grpc.Grpc;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

/** The transport attribute keys of grpc-api. */
public final class TransportAttrs {
    /**
     * These are grpc's own key objects, so values stored under them are found by grpc code and by
     * this code alike.
     */
    public static final Attributes.Key<SocketAddress> REMOTE_ADDRESS = Grpc.TRANSPORT_ATTR_REMOTE_ADDR;
    public static final Attributes.Key<SocketAddress> LOCAL_ADDRESS = Grpc.TRANSPORT_ATTR_LOCAL_ADDR;
    /**
     * Absent on a plaintext transport, where reading it gives null.
     */
    public static final Attributes.Key<SSLSession> SSL_SESSION = Grpc.TRANSPORT_ATTR_SSL_SESSION;

    private TransportAttrs() {}
}
