package panel;

/** Clears the panel's dialog once shown (SessionConfigsLambda). */
public final class DialogCleanup {
    /**
     * The host whose dialog this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public DialogCleanup(host.PanelHost host) {
        this.host = host;
    }
}
