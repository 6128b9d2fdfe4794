package listing;

/** Clears the list's pending event once handled (SessionConfigsLambda). */
public final class PendingCleanup {
    public final host.ListingHost host;

    /**
     * The host whose pending event is cleared, fixed at construction.
     */
    public PendingCleanup(host.ListingHost host) {
        this.host = host;
    }
}
