package n2;

import android.app.job.JobScheduler;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * androidx.work.impl.background.systemjob.SystemJobScheduler: q is its log tag, d getPendingJobs
 * (WorkManager's jobs, null when they can't be read), b cancelJobById.
 */
public final class f {
    public static final String q = Logger.tagWithPrefix("SystemJobScheduler");

    private f() {
    }

    public static ArrayList d(Context context, JobScheduler jobScheduler) {
        // Calls SystemJobScheduler's static methods by name, so a library that renames them fails
        // here.
        List jobs = (List) call("getPendingJobs", new Class<?>[] {Context.class, JobScheduler.class}, context, jobScheduler);
        // Copies the list. A null result passes through as null.
        return jobs == null ? null : new ArrayList<>(jobs);
    }

    public static void b(JobScheduler jobScheduler, int id) {
        call("cancelJobById", new Class<?>[] {JobScheduler.class, int.class}, jobScheduler, id);
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = SystemJobScheduler.class.getDeclaredMethod(name, types);
            // Lets the call go through even when the method isn't public.
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            // A missing method, or an exception thrown inside it (wrapped as
            // InvocationTargetException), ends here as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
