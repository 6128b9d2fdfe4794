package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class q_2 extends g_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int staticValue = l0_2.m;
        // Each created activity is passed to i0_2.b. The other callbacks are left to g_2.
        i0_2.b(activity);
    }
}
