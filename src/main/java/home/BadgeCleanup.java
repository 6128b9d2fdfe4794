package home;

/** Clears the home screen's badge once shown (SessionConfigsLambda). */
public final class BadgeCleanup {
    /**
     * The view model whose badge this clears.
     */
    public final host.HomeHost host;

    public BadgeCleanup(host.HomeHost host) {
        this.host = host;
    }
}
