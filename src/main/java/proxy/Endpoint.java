package proxy;

/**
 * A host and port the SSH session connects to.
 */
public final class Endpoint {
    /**
     * Kept as given, a name or a literal address; it is not resolved here.
     */
    public final String host;
    public final int port;

    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
