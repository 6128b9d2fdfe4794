package n2;

import android.app.job.JobScheduler;
import android.content.Context;

/** WorkManager's job scheduler on API 34+: b is the system's JobScheduler in WorkManager's namespace. */
public final class b_2 {
    private b_2() {
    }

    public static JobScheduler b(Context context) {
        // forNamespace needs API 34. The namespace keeps WorkManager's job ids apart from the
        // app's own jobs.
        return context.getSystemService(JobScheduler.class).forNamespace("androidx.work.systemjobscheduler");
    }
}
