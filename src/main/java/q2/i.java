package q2;

import androidx.work.Logger;

/** androidx.work.impl.constraints.trackers.StorageNotLowTracker: a is its log tag. */
public final class i {
    /**
     * The tag gets WorkManager's prefix, so this tracker's lines can be filtered.
     */
    public static final String a = Logger.tagWithPrefix("StorageNotLowTracker");

    private i() {
    }
}
