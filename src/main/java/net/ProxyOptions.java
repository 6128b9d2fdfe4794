package net;

/**
 * The HTTP proxy the SSH session connects through. The flags and the credentials switch are kept
 * as given; with useCredentials false no proxy login is sent.
 */
public final class ProxyOptions {
    public final String host;
    public final int port;
    public final int flags;
    public final boolean useCredentials;

    /**
     * Nothing is checked here. TCP ports run from 1 to 65535.
     */
    public ProxyOptions(String host, int port, int flags, boolean useCredentials) {
        this.host = host;
        this.port = port;
        this.flags = flags;
        this.useCredentials = useCredentials;
    }
}
