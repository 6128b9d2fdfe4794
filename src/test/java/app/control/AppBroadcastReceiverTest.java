package app.control;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import measurement.Diagnostics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The receiver's owner (type 1), constraint tracker (type 2) and measurement (type 4) kinds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppBroadcastReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<Object> seen = new ArrayList<>();

    @Test
    public void type1CallsItsOwnerOnEveryBroadcast() {
        // Type 1 ignores the intent, even a null one, and calls its owner on each broadcast, so
        // two calls give two "k".
        AppBroadcastReceiver receiver = new AppBroadcastReceiver(1, (e1.f) () -> seen.add("k"));
        receiver.onReceive(context, new Intent("any"));
        receiver.onReceive(context, null);
        assertEquals("[k, k]", seen.toString());
    }

    /**
     * Sends each action in order and records the tracker state after each one, so the result lists
     * one state per action.
     */
    private String follow(int g, ConstraintTracker<Boolean> tracker, String tag, String... actions) {
        // g picks the tracker listener q2.a_2 drives: 0 for charging, 1 for battery not low and 2
        // for storage not low in the calls below.
        AppBroadcastReceiver receiver = new AppBroadcastReceiver(2, new q2.a_2(g, tracker));
        for (String action : actions) {
            receiver.onReceive(context, new Intent(action));
            seen.add(tracker.getState());
        }
        // Each broadcast must log exactly once under the tracker's tag, whether the action is
        // known or not.
        assertEquals(actions.length, ShadowLog.getLogsForTag(tag).size());
        return seen.toString();
    }

    @Test
    public void type2SetsTheStateOfTheTrackerItsListenerPicks() {
        // Runnable::run runs tracker work inline, so the state is set before getState reads it.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        // The trackers log each broadcast at debug level, below the app's WorkManager logging.
        androidx.work.Logger.setLogger(new androidx.work.Logger.LogcatLogger(android.util.Log.DEBUG));
        // Connected and charging set true, discharging and disconnected set false, and the unknown
        // action keeps the last state, false.
        assertEquals("[true, false, true, false, false]", follow(0, new BatteryChargingTracker(context, executor), q2.b_2.a,
                "android.intent.action.ACTION_POWER_CONNECTED", "android.os.action.DISCHARGING",
                "android.os.action.CHARGING", "android.intent.action.ACTION_POWER_DISCONNECTED", "other"));
        seen.clear();
        // Low sets false, okay sets true, and an unknown action keeps true.
        assertEquals("[false, true, true]", follow(1, new BatteryNotLowTracker(context, executor), q2.c_2.a,
                "android.intent.action.BATTERY_LOW", "android.intent.action.BATTERY_OKAY", "other"));
        seen.clear();
        assertEquals("[false, true, true]", follow(2, new StorageNotLowTracker(context, executor), q2.i.a,
                "android.intent.action.DEVICE_STORAGE_LOW", "android.intent.action.DEVICE_STORAGE_OK", "other"));
    }

    /**
     * The queue adds each runnable to seen; when run, those runnables append "batches" or
     * "triggers".
     */
    private AppBroadcastReceiver measurement(Set<w6.e0_2> flags) {
        return new AppBroadcastReceiver(4, new w6.p1_2(new w6.p1_2.Flags(flags), new w6.u0_2(new Diagnostics()),
                new w6.m1_2(seen::add), () -> seen.add("batches"), () -> seen.add("triggers")));
    }

    @Test
    public void type4LogsBadBroadcastsAndQueuesBatchesAndTriggers() {
        // Only the Q0 flag is on for this receiver.
        AppBroadcastReceiver receiver = measurement(Collections.singleton(w6.e0_2.Q0));
        receiver.onReceive(context, null);
        receiver.onReceive(context, new Intent());
        receiver.onReceive(context, new Intent("other"));
        receiver.onReceive(context, new Intent("com.google.android.gms.measurement.BATCHES_AVAILABLE"));
        receiver.onReceive(context, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        // Without the Q0 flag a triggers broadcast is neither logged nor queued; the assertions
        // below count exactly two runnables and five log lines.
        measurement(Collections.emptySet()).onReceive(context, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        ((Runnable) seen.remove(0)).run();
        ((Runnable) seen.remove(0)).run();
        // The two queued runnables sat at the head of seen, so after removing and running them
        // only their labels remain.
        assertEquals("[batches, triggers]", seen.toString());
        ArrayList<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            logged.add(item.type + " " + item.msg);
        }
        // Types are android.util.Log levels: 6 is ERROR and 2 is VERBOSE. Only the batches message
        // carries the "[sgtm]" prefix.
        assertEquals("[6 App receiver called with null intent, 6 App receiver called with null action, "
                + "6 App receiver called with unknown action, 2 [sgtm] App Receiver notified batches are available, "
                + "2 App receiver notified triggers are available]", logged.toString());
    }
}
