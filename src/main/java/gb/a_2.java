package gb;

/** kotlin.time.Duration, kept as whole seconds. */
public final class a_2 {
    /**
     * Whole seconds only; no fraction of a second is held.
     */
    public final long seconds;

    public a_2(long seconds) {
        this.seconds = seconds;
    }
}
