package feedback;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** Tells the user (and the log) about a failure of an action they started. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    /**
     * Must run on a thread with a Looper, usually the main thread, because it shows a Toast.
     */
    public static void report(Context context, String message) {
        Log.e("ErrorReporter", message);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
