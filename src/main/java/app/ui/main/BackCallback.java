package app.ui.main;

import androidx.activity.OnBackPressedCallback;

import com.quatanix.presentation.ui.MainActivity;

/**
 * MainActivity's back handling: kind 1 (added last, asked first) moves the task to the back while
 * the VPN runs, otherwise it hands on to kind 0, which finishes the screen.
 */
public final class BackCallback extends OnBackPressedCallback {
    /**
     * Which callback this is: 0 finishes, any other value checks the VPN first.
     */
    public final MainActivity activity;
    public final int kind;

    public BackCallback(MainActivity activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        if (kind == 0) {
            activity.finish();
        } else if (Boolean.TRUE.equals(activity.mainViewModel().isConnected().getValue())) {
            activity.moveTaskToBack(true);
        } else {
            // Handed on to the callback added before this one.
            setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    }
}
