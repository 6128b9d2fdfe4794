package app.flow;

/** A connection state with its rank. */
public abstract class ConnectionState {
    public final int rank;

    protected ConnectionState(int rank) {
        this.rank = rank;
    }
}
