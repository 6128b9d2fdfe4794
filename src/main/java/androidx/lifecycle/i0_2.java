package androidx.lifecycle;

import android.app.Activity;

/** ReportFragment's companion: b is injectIfNeededIn. */
public final class i0_2 {
    private i0_2() {
    }

    public static void b(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
