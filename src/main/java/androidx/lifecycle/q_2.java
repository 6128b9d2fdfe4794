package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class q_2 extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each created activity is passed to ReportFragment.injectIfNeededIn. The other callbacks are
        // left to EmptyActivityLifecycleCallbacks.
        ReportFragment.injectIfNeededIn(activity);
    }
}
