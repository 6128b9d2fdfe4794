package panel;

/** Clears the panel's prompt once shown (SessionConfigsLambda). */
public final class PromptCleanup {
    /**
     * The host whose prompt this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public PromptCleanup(host.PanelHost host) {
        this.host = host;
    }
}
