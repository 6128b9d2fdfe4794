package app.vpn2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import events.EventType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Records the broadcasts both sides receive, as "ACTION EVENT content". */
final class Broadcasts extends BroadcastReceiver {
    /**
     * Copy-on-write, so await can iterate while receivers add lines.
     */
    final List<String> seen = new CopyOnWriteArrayList<>();

    Broadcasts(Context context) {
        IntentFilter filter = new IntentFilter("DT_ACTION_ACTIVITY");
        filter.addAction("DT_ACTION_SERVICE");
        // Not exported, so only broadcasts from this process are recorded.
        context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        // The key is read as an ordinal, which names the event right only when its id equals its
        // ordinal; a missing key gives the first constant.
        seen.add(intent.getAction() + " " + EventType.values()[intent.getIntExtra("key", 0)] + (content == null ? "" : " " + content));
    }

    static void send(Context context, EventType event) {
        // Idling the main looper delivers the broadcast before send returns.
        context.sendBroadcast(new Intent("DT_ACTION_ACTIVITY").putExtra("key", event.id()).putExtra("content", ""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers what background threads sent until one line starts with prefix. */
    String await(String prefix) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s, then fails listing all lines seen.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : seen) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(prefix + " not in " + seen);
    }
}
