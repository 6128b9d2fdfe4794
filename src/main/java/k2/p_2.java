package k2;

import androidx.work.impl.WorkContinuationImpl;

import java.util.HashSet;
import java.util.List;

/** androidx.work.impl.WorkContinuationImpl: m is its work manager, q its ids, p prerequisitesFor. */
public final class p_2 {
    public final WorkContinuationImpl continuation;
    public final s_2 m;
    public final List<String> q;

    public p_2(WorkContinuationImpl continuation) {
        this.continuation = continuation;
        // m wraps the WorkManagerImpl the continuation was built for.
        this.m = new s_2(continuation.getWorkManagerImpl());
        this.q = continuation.getAllIds();
    }

    public static HashSet p(p_2 continuation) {
        // A new set on every call, so callers may change it without touching the continuation.
        return new HashSet<>(WorkContinuationImpl.prerequisitesFor(continuation.continuation));
    }

    @Override
    public String toString() {
        return continuation.toString();
    }
}
