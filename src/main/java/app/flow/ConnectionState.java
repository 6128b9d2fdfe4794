package app.flow;

/** A connection state with its order; a later state replaces an earlier one by order. */
public abstract class ConnectionState {
    /**
     * Updates compare this value to decide whether a new state replaces this one.
     */
    public final int order;

    protected ConnectionState(int order) {
        this.order = order;
    }
}
