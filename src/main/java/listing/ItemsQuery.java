package listing;

/** Reads the list's items (SessionConfigsLambda). */
public final class ItemsQuery {
    public final host.ListingHost host;

    /**
     * The host whose items are read, fixed at construction.
     */
    public ItemsQuery(host.ListingHost host) {
        this.host = host;
    }
}
