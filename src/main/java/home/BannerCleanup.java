package home;

/** Clears the home screen's banner once shown (SessionConfigsLambda). */
public final class BannerCleanup {
    /**
     * The view model whose banner this clears.
     */
    public final host.HomeHost host;

    public BannerCleanup(host.HomeHost host) {
        this.host = host;
    }
}
