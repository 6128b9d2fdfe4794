package app.session;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Keeps the most recently collected configs in the shared reference
public final class SessionConfigsCollector implements kb.i, za.g_2 {
    public final AtomicReference target;

    public SessionConfigsCollector(AtomicReference atomicReference) {
        this.target = atomicReference;
    }

    @Override // za.g_2
    public final ka.a_2 a() {
        return new za.a_2(this.target);
    }

    @Override // kb.i
    public final Object i(Object obj, Continuation continuation) {
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Overwrites any earlier value, so the reference always holds the last configs received.
        this.target.set(sessionConfigs);
        return Unit.INSTANCE;
    }

    /**
     * Only a kb.i that is also za.g_2 can be equal, and only when both a() results match. hashCode
     * uses the same value, which keeps the two consistent.
     */
    public final boolean equals(Object obj) {
        return obj instanceof kb.i && (obj instanceof za.g_2) && a().equals(((za.g_2) obj).a());
    }

    public final int hashCode() {
        return a().hashCode();
    }
}
