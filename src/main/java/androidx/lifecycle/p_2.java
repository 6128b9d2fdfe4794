/*
 * Ties a coroutine context's Job to a Lifecycle. The job is cancelled at construction if the
 * lifecycle is already DESTROYED, and later when a state change finds it DESTROYED, at which point
 * the observer also removes itself. SuspendBlock label 0 registers it as an observer.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class p_2 implements LifecycleEventObserver, CoroutineScope {
    public final Lifecycle l;
    public final CoroutineContext m;

    public p_2(Lifecycle lifecycle, CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.l = lifecycle;
        this.m = coroutineContext;
        // Cancelling here covers a lifecycle that will send no further events, since it is already
        // destroyed.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            Job job = (Job) coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle lifecycle = this.l;
        // DESTROYED is the lowest state, so this test matches DESTROYED alone.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            Job job = (Job) this.m.get(Job.Key);
            if (job != null) {
                job.cancel(null);
            }
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.m;
    }
}
