package app.flow;

/** A final state: never replaced. */
public final class FailedState extends ConnectionState {
    /**
     * The failure is kept here because a failed state stays once reached.
     */
    public final Throwable cause;

    public FailedState(int order, Throwable cause) {
        super(order);
        this.cause = cause;
    }
}
