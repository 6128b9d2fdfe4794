package t2;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.EnqueueUtilsKt;

/** androidx.work.impl.utils.EnqueueUtilsKt: b is checkContentUriTriggerWorkerLimits. */
public final class f {
    private f() {
    }

    public static void b(WorkDatabase database, j2.a_2 configuration, k2.p_2 continuation) {
        // Unwraps both wrappers and forwards them unchanged.
        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(database, configuration.configuration, continuation.continuation);
    }
}
