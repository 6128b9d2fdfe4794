package app.ui.main;

import androidx.activity.OnBackPressedCallback;

import com.quatanix.presentation.ui.MainActivity;

/**
 * MainActivity's back handling: kind 1 (added last, asked first) moves the task to the back while
 * the VPN runs so the screen is not finished; kind 0 finishes it.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final MainActivity activity;
    public final int kind;

    public BackCallback(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 1 && Boolean.TRUE.equals(activity.mainViewModel().isConnected.getValue())) {
            activity.moveTaskToBack(true);
        } else {
            activity.finish();
        }
    }
}
