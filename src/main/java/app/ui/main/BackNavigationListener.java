package app.ui.main;

import android.app.Activity;
import android.view.View;

/** Click listener for the toolbar's navigation button (kind 0: back). */
public final class BackNavigationListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackNavigationListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The click takes the same path as a back press, so the activity's back rules apply to it
        // too.
        activity.onBackPressed();
    }
}
