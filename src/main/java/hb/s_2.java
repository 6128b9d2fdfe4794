package hb;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines.Job.Key. */
public final class s_2 {
    public static final CoroutineContext.Key<Job> m = Job.Key;

    private s_2() {
    }
}
