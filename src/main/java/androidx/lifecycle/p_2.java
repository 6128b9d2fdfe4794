package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ties a coroutine context to lifecycle l. If the lifecycle is already DESTROYED at construction,
 * the context's job is cancelled immediately.
 */
public final class p_2 implements LifecycleEventObserver, hb.t_2 {
    public final Lifecycle l;
    public final pa.h_2 m;

    public p_2(Lifecycle lifecycle, pa.h_2 coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.l = lifecycle;
        this.m = coroutineContext;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            hb.s0 job = (hb.s0) coroutineContext.n(hb.s_2.m);
            if (job != null) {
                job.c(null);
            }
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle lifecycle = this.l;
        // Unregister first, then cancel the job, so no later event reaches a cancelled scope.
        // Above DESTROYED, nothing happens.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            hb.s0 job = (hb.s0) this.m.n(hb.s_2.m);
            if (job != null) {
                job.c(null);
            }
        }
    }

    @Override
    public final pa.h_2 i() {
        return this.m;
    }
}
