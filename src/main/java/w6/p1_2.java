package w6;

/**
 * The measurement service (AppBroadcastReceiver type 4): q its diagnostics log, r its task queue,
 * o its configuration; l checks that a component was created before it is used.
 */
public abstract class p1_2 {
    public u0_2 q;
    public m1_2 r;
    public Config o;

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The measurement configuration: whether a flag is on for an app. */
    public abstract static class Config {
        public abstract boolean y(String appId, e0_2 flag);
    }

    /** Runs when the app receiver is told that batches (upload) or triggers are available. */
    public abstract void batchesAvailable();

    public abstract void triggersAvailable();
}
