package panel;

/** Clears the panel's warning once shown (SessionConfigsLambda). */
public final class WarningCleanup {
    /**
     * The host whose warning this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public WarningCleanup(host.PanelHost host) {
        this.host = host;
    }
}
