package app.flow;

/** A state that only a strictly higher order replaces. */
public class RankedState extends ConnectionState {
    /**
     * An update of equal order does not replace this state.
     */
    public RankedState(int order) {
        super(order);
    }
}
