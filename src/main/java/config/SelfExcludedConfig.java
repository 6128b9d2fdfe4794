package config;

import java.util.List;

import proxy.Endpoint;

/**
 * A tunnel whose own app stays outside the VPN, and whose stop also runs the core's stop method.
 */
public final class SelfExcludedConfig extends TunnelConfig {
    public SelfExcludedConfig(String name, String host, int port, String username, String password, Endpoint proxy,
                              int socksPort, String primaryDns, String secondaryDns, List<Integer> udpgwPorts) {
        // Adds no state; only the type sets it apart from TunnelConfig.
        super(name, host, port, username, password, proxy, socksPort, primaryDns, secondaryDns, udpgwPorts);
    }
}
