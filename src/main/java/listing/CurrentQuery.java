package listing;

/** Reads the list's current item (SessionConfigsLambda). */
public final class CurrentQuery {
    public final host.ListingHost host;

    /**
     * The host whose current item is read, fixed at construction.
     */
    public CurrentQuery(host.ListingHost host) {
        this.host = host;
    }
}
