package q2;

/** The charging tracker's log tag. */
public final class b_2 {
    public static final String a = j2.v_2.g("BatteryChrgTracker");

    private b_2() {
    }
}
