package home;

/** Clears the home screen's tip once shown (SessionConfigsLambda). */
public final class TipCleanup {
    /**
     * The view model whose tip this clears.
     */
    public final host.HomeHost host;

    public TipCleanup(host.HomeHost host) {
        this.host = host;
    }
}
