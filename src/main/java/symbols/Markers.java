package symbols;

/** The marker a state holder stores in place of null (kotlinx.coroutines' NULL symbol). */
public final class Markers {
    /**
     * Compared by identity, so it must be the very object the flow library uses.
     */
    public static final Object NULL = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;

    private Markers() {}
}
