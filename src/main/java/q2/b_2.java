package q2;

import androidx.work.Logger;

/** androidx.work.impl.constraints.trackers.BatteryChargingTracker: a is its log tag. */
public final class b_2 {
    /**
     * The tag gets WorkManager's prefix, so this tracker's lines can be filtered.
     */
    public static final String a = Logger.tagWithPrefix("BatteryChrgTracker");

    private b_2() {
    }
}
