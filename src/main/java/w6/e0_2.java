package w6;

/** A measurement flag; Q0 turns trigger handling in the app receiver on. */
public final class e0_2 {
    public static final e0_2 Q0 = new e0_2();

    private e0_2() {
    }
}
