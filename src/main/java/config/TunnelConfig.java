package config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import proxy.Endpoint;
import proxy.ProxyTunnel;

/**
 * One SSH tunnel as the VPN service runs it: the SSH server and login, an optional HTTP proxy in
 * front of it, the local SOCKS port (0 picks a free one the first time it is read), and what the
 * TUN interface and its helper programs get: DNS servers, udpgw ports and the session name.
 */
public class TunnelConfig {
    public final String name;
    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final Endpoint proxy;
    public final Lazy<Integer> localPort;
    /**
     * Always loopback, the same address freePort probes.
     */
    public final String localAddress = "127.0.0.1";
    public final String primaryDns;
    public final String secondaryDns;
    public final List<Integer> udpgwPorts;

    public TunnelConfig(String name, String host, int port, String username, String password, Endpoint proxy,
                        int socksPort, String primaryDns, String secondaryDns, List<Integer> udpgwPorts) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.proxy = proxy;
        // Lazy, so a free port is chosen once, on first read, and never changes after that; a
        // non-zero socksPort such as 1080 is used as given.
        this.localPort = LazyKt.lazy(() -> socksPort != 0 ? socksPort : freePort());
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
        this.udpgwPorts = udpgwPorts;
    }

    private static int freePort() {
        // Port 0 lets the system pick a free loopback port; the socket closes right away, leaving
        // only the number.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ProxyTunnel createTunnel() {
        // Each call makes a new tunnel over the same proxy endpoint.
        return new ProxyTunnel(proxy);
    }
}
