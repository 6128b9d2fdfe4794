package app.flow;

/** A state that any update replaces. */
public final class ActiveState extends ConnectionState {
    /**
     * The order is kept, but any update replaces this state.
     */
    public ActiveState(int order) {
        super(order);
    }
}
