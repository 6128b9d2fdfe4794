package connection;

import app.flow.ConnectionState;

/** The connected state. */
public final class Connected extends ConnectionState {
    public Connected(int rank) {
        super(rank);
    }
}
