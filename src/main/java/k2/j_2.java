package k2;

import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/** androidx.work.impl.Schedulers: b is schedule. */
public final class j_2 {
    private j_2() {
    }

    /**
     * Schedules the work stored in database on the given schedulers, under the wrapped
     * configuration.
     */
    public static void b(j2.a_2 configuration, WorkDatabase database, List<Scheduler> schedulers) {
        Schedulers.schedule(configuration.configuration, database, schedulers);
    }
}
