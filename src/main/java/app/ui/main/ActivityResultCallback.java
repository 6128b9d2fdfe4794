package app.ui.main;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import app.util.Toaster;

import com.quatanix.presentation.ui.MainActivity;

import vpn.VpnController;

/** MainActivity's permission results: kind 0 the VPN consent (then connect), 1 notifications. */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityResultCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 0 receives an ActivityResult; any other kind receives the permission result as a
        // Boolean.
        if (kind == 0) {
            // Any result but RESULT_OK, a cancel included, skips the start.
            if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                VpnController.start(activity);
            }
        } else if (!Boolean.TRUE.equals(result)) {
            Toaster.show(activity, "Notifications are off");
        }
    }
}
