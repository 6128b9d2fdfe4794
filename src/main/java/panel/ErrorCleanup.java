package panel;

/** Clears the panel's error once shown (SessionConfigsLambda). */
public final class ErrorCleanup {
    /**
     * The host whose error this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public ErrorCleanup(host.PanelHost host) {
        this.host = host;
    }
}
