package k2;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

/**
 * androidx.work.impl.WorkManagerImpl: I is getInstance, h is enqueueUniqueWork with the policy
 * (ExistingWorkPolicy) as a number, its ordinal plus one (1 is REPLACE); a, b, c and e are its
 * context, configuration, database and schedulers.
 */
public final class s_2 {
    public final WorkManagerImpl workManager;
    public final Context a;
    public final j2.a_2 b;
    public final WorkDatabase c;
    public final List<Scheduler> e;

    public s_2(WorkManagerImpl workManager) {
        this.workManager = workManager;
        this.a = workManager.getApplicationContext();
        this.b = new j2.a_2(workManager.getConfiguration());
        this.c = workManager.getWorkDatabase();
        this.e = workManager.getSchedulers();
    }

    public static s_2 I(Context context) {
        // Each call builds a new wrapper around the process's one WorkManagerImpl.
        return new s_2(WorkManagerImpl.getInstance(context));
    }

    public void h(String uniqueWorkName, int policy, j2.w_2 request) {
        // policy is one-based: 1 maps to values()[0], and 0 or a number past the count throws
        // ArrayIndexOutOfBoundsException. A request that isn't a OneTimeWorkRequest fails the
        // cast.
        workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.values()[policy - 1], (OneTimeWorkRequest) request.request);
    }
}
