package panel;

/** Clears the panel's notice once shown (SessionConfigsLambda). */
public final class NoticeCleanup {
    /**
     * The host whose notice this clears; final, so set once here.
     */
    public final host.PanelHost host;

    public NoticeCleanup(host.PanelHost host) {
        this.host = host;
    }
}
