package home;

/** Clears the home screen's hint once shown (SessionConfigsLambda). */
public final class HintCleanup {
    /**
     * The view model whose hint this clears.
     */
    public final host.HomeHost host;

    public HintCleanup(host.HomeHost host) {
        this.host = host;
    }
}
