package model;

/**
 * The server part of a config: its label, host and the host used for V2RAY configs.
 */
public final class ServerInfo {
    public final String label;
    public final String host;
    public final String v2rayHost;

    /**
     * No checks are made: host and v2rayHost may match, differ or be null.
     */
    public ServerInfo(String label, String host, String v2rayHost) {
        this.label = label;
        this.host = host;
        this.v2rayHost = v2rayHost;
    }

    public String getLabel() {
        return label;
    }

    public String getHost() {
        return host;
    }

    public String getV2rayHost() {
        return v2rayHost;
    }
}
