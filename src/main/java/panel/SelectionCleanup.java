package panel;

/** Clears the panel's selection once shown (SessionConfigsLambda). */
public final class SelectionCleanup {
    /**
     * The host whose selection this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public SelectionCleanup(host.PanelHost host) {
        this.host = host;
    }
}
