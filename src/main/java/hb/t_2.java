package hb;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines.CoroutineScope: i is its context. */
public interface t_2 extends CoroutineScope {
    pa.h_2 i();

    @Override
    default CoroutineContext getCoroutineContext() {
        return i();
    }

    /** A library scope as a t_2; any other value unchanged. */
    static Object adapt(Object value) {
        if (value instanceof CoroutineScope && !(value instanceof t_2)) {
            CoroutineScope scope = (CoroutineScope) value;
            return (t_2) () -> pa.h_2.of(scope.getCoroutineContext());
        }
        return value;
    }
}
