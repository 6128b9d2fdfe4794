package app.session;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlinx.coroutines.flow.FlowCollector;

// Keeps the most recently collected configs in the shared reference
public final class SessionConfigsCollector implements FlowCollector, FunctionAdapter {
    public final AtomicReference target;

    public SessionConfigsCollector(AtomicReference atomicReference) {
        this.target = atomicReference;
    }

    @Override
    public final Function getFunctionDelegate() {
        return new za.AtomicSetReference(this.target);
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Overwrites any earlier value, so the reference always holds the last configs received.
        this.target.set(sessionConfigs);
        return Unit.INSTANCE;
    }

    /**
     * Only a FlowCollector that is also a FunctionAdapter can be equal, and only when both function
     * delegates match. hashCode uses the same value, which keeps the two consistent.
     */
    public final boolean equals(Object obj) {
        return obj instanceof FlowCollector && (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
