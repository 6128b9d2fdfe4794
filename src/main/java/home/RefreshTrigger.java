package home;

/** Posts the home screen's refresh event (SessionConfigsLambda). */
public final class RefreshTrigger {
    /**
     * The view model whose refresh event this posts.
     */
    public final host.HomeHost host;

    public RefreshTrigger(host.HomeHost host) {
        this.host = host;
    }
}
