package b0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** ContextCompat.registerReceiver with flags (4 = RECEIVER_NOT_EXPORTED). */
public final class b_2 {
    private b_2() {
    }

    /**
     * Returns what registerReceiver returns: a matching sticky broadcast's intent, or null.
     */
    public static Intent d(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // The exported flags exist from API 33; earlier levels take the receiver without them.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
