package app.flow;

/** The initial connection state, replaced by any update. */
public final class StateFactory {
    /**
     * Being an ActiveState, it gives way to the very first update.
     */
    public static final ConnectionState INITIAL = new ActiveState(0);

    private StateFactory() {}
}
