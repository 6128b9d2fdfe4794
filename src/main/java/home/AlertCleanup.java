package home;

/** Clears the home screen's alert once shown (SessionConfigsLambda). */
public final class AlertCleanup {
    /**
     * The view model whose alert this clears.
     */
    public final host.HomeHost host;

    public AlertCleanup(host.HomeHost host) {
        this.host = host;
    }
}
