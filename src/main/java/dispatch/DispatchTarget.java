package dispatch;

/** Takes the events its owner's registry dispatches to it. */
public interface DispatchTarget {
    /**
     * Runs on the dispatching thread, with the flag the registry was given.
     */
    void onEvent(boolean flag);
}
