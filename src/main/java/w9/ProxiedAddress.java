package w9;

import io.grpc.HttpConnectProxiedSocketAddress;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/** An address reached through an HTTP CONNECT proxy, read from grpc-api's proxied address. */
public final class ProxiedAddress {
    public final SocketAddress proxyAddress;
    public final InetSocketAddress targetAddress;
    /**
     * Either may be null, and then the CONNECT request carries no Proxy-Authorization header.
     */
    public final String username;
    public final String password;

    /**
     * All four values are read once from the grpc address when this is made.
     */
    public ProxiedAddress(HttpConnectProxiedSocketAddress address) {
        this.proxyAddress = address.getProxyAddress();
        this.targetAddress = address.getTargetAddress();
        this.username = address.getUsername();
        this.password = address.getPassword();
    }
}
