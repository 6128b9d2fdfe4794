package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ties a coroutine context to lifecycle l. If the lifecycle is already DESTROYED at construction,
 * the context's job is cancelled immediately.
 */
public final class p_2 implements s_2, hb.t_2 {
    public final w_2 l;
    public final pa.h_2 m;

    public p_2(w_2 lifecycle, pa.h_2 coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.l = lifecycle;
        this.m = coroutineContext;
        if (lifecycle.d == n_2.DESTROYED) {
            hb.s0 job = (hb.s0) coroutineContext.n(hb.s_2.m);
            if (job != null) {
                job.c(null);
            }
        }
    }

    @Override
    public final void c(u_2 source, m_2 event) {
        w_2 lifecycle = this.l;
        // Unregister first, then cancel the job, so no later event reaches a cancelled scope.
        // Above DESTROYED, nothing happens.
        if (lifecycle.d.compareTo(n_2.DESTROYED) <= 0) {
            lifecycle.f(this);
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
