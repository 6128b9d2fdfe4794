package kb;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines.flow.FlowCollector: i is emit. */
public interface i extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object i(Object value, Continuation continuation);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return i(value, continuation);
    }
}
