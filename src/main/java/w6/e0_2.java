package w6;

/** The measurement flags the app receiver checks: Q0 turns trigger handling on. */
public final class e0_2 {
    /**
     * A single instance; flag sets find it by identity, since it has no equals of its own.
     */
    public static final e0_2 Q0 = new e0_2();

    private e0_2() {
    }
}
