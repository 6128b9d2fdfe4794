package home;

/** Switches the home screen's toggle off (SessionConfigsLambda). */
public final class ToggleTask {
    /**
     * The view model whose toggle this switches off.
     */
    public final host.HomeHost host;

    public ToggleTask(host.HomeHost host) {
        this.host = host;
    }
}
