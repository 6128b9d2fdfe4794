package app.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public final class Toaster {
    private Toaster() {
    }

    public static void show(Context context, String message) {
        // Needs a thread with a Looper, usually the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
