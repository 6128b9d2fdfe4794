package q2;

/** The battery-not-low tracker's log tag. */
public final class c_2 {
    public static final String a = j2.v_2.g("BatteryNotLowTracker");

    private c_2() {
    }
}
