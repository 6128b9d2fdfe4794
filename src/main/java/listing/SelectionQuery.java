package listing;

/** Reads the list's selected item (SessionConfigsLambda). */
public final class SelectionQuery {
    public final host.ListingHost host;

    /**
     * The host whose selection is read, fixed at construction.
     */
    public SelectionQuery(host.ListingHost host) {
        this.host = host;
    }
}
