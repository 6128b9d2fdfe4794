package kb;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines.flow.FlowCollector: i is emit. */
public interface i extends kotlinx.coroutines.flow.FlowCollector<Object> {
    Object i(Object value, pa.c_2 continuation);

    @Override
    default Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return i(value, pa.c_2.of(continuation));
    }
}
