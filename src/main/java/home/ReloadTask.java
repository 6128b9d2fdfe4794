package home;

/** Reloads the home screen (SessionConfigsLambda). */
public final class ReloadTask {
    /**
     * The view model this reloads.
     */
    public final host.HomeHost host;

    public ReloadTask(host.HomeHost host) {
        this.host = host;
    }
}
