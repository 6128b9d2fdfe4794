package dispatch;

/** Owns the registry that dispatches events to targets (t0 label 1 runs one dispatch). */
public class DispatchOwner {
    public final Registry registry = new Registry();

    public static class Registry {
        /**
         * Calls the target directly on the caller's thread, with flag passed through unchanged.
         */
        public void dispatchEvent(DispatchTarget target, boolean flag) {
            target.onEvent(flag);
        }
    }
}
