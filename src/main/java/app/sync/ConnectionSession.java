package app.sync;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;

/**
 * The connected session's background work: the last-seen job runs in this scope and is kept in
 * job while it runs.
 */
public final class ConnectionSession {
    public final Context context;
    /**
     * SupervisorJob keeps one failed child from cancelling the scope and its siblings. The IO
     * dispatcher runs blocking work.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    public Job job;

    public ConnectionSession(Context context) {
        this.context = context;
    }
}
