package androidx.lifecycle;

/** androidx.lifecycle.ReportFragment: m is its companion, read by q_2 before the injection. */
public final class l0_2 {
    public static int m;

    private l0_2() {
    }
}
