package panel;

/** Clears the panel's message once shown (SessionConfigsLambda). */
public final class MessageCleanup {
    /**
     * The host whose message this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public MessageCleanup(host.PanelHost host) {
        this.host = host;
    }
}
