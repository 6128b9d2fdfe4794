package crashcore;

import android.os.Looper;
import android.util.Log;

/** Crash handling blocks while reports are written, which must not happen on the main thread. */
public final class ThreadChecks {
    private ThreadChecks() {}

    public static void checkThread() {
        // The null check comes first so a missing main looper skips the test instead of throwing.
        if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            // Only logs; the call goes on and is not stopped.
            Log.d("FirebaseCrashlytics", "Must not be called on the main thread.", null);
        }
    }
}
