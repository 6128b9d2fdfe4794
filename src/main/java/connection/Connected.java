package connection;

import app.flow.RankedState;

/** The connected state, ranked by its order. */
public final class Connected extends RankedState {
    /**
     * The order goes to RankedState unchanged; no range is checked here.
     */
    public Connected(int order) {
        super(order);
    }
}
