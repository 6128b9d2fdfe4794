package b7;

import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * androidx.work.OneTimeWorkRequest.Builder: e holds the tags, d the work spec (its e the input
 * data), j sets the backoff, f builds the request.
 */
public final class g_2 {
    public final OneTimeWorkRequest.Builder builder;
    public final Object e = new LinkedHashSet<String>();
    public final Object d;

    public g_2(Class<? extends ListenableWorker> workerClass) {
        this.builder = new OneTimeWorkRequest.Builder(workerClass);
        // Each builder gets a new random UUID.
        this.d = new s2.o_2(UUID.randomUUID().toString(), workerClass.getName());
    }

    /** Exponential backoff from one minute. */
    public final void j() {
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES);
    }

    public final j2.w_2 f() {
        // Tags are copied at build time in insertion order, so tags added to e after f() don't
        // reach that request.
        for (Object tag : (LinkedHashSet<?>) e) {
            builder.addTag((String) tag);
        }
        Object input = ((s2.o_2) d).e;
        // Without input, the request keeps the builder's default, empty input.
        if (input != null) {
            builder.setInputData(((j2.i) input).data);
        }
        return new j2.w_2(builder.build());
    }
}
