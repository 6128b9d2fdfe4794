package transport;

/**
 * Transport defaults of the backend channels: the address every backend host is reached at when
 * the "backend.address" system property (host:port) names one; otherwise each host is resolved
 * by name.
 */
public final class TransportConfig {

    public String address() {
        // Null when the property is unset; each host is then resolved by name.
        return System.getProperty("backend.address");
    }
}
