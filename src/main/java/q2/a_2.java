package q2;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

/**
 * WorkManager's broadcast constraint trackers (AppBroadcastReceiver type 2 reads the broadcasts):
 * g picks charging (0), battery not low (1) or storage not low (other values); b is setState.
 */
public final class a_2 {
    public final int g;
    public final ConstraintTracker<Boolean> tracker;

    public a_2(int g, ConstraintTracker<Boolean> tracker) {
        this.g = g;
        this.tracker = tracker;
    }

    public void b(Object state) {
        // A non-Boolean state throws ClassCastException; null is passed through as it is.
        tracker.setState((Boolean) state);
    }
}
