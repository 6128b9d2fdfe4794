package listing;

/** Counts the list's items (SessionConfigsLambda). */
public final class ItemCountTask {
    public final host.ListingHost host;

    /**
     * The host whose items are counted, fixed at construction.
     */
    public ItemCountTask(host.ListingHost host) {
        this.host = host;
    }
}
