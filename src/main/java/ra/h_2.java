package ra;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda of two arguments: j is create, n is invokeSuspend,
 * g is invoke.
 */
public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements ya.p_2 {
    @SuppressWarnings("unchecked")
    public h_2(int arity, Continuation completion) {
        super(arity, (Continuation<Object>) (Continuation<?>) completion);
    }

    public abstract Continuation j(Object value, Continuation completion);

    public abstract Object n(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) j(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return g(value, (Continuation) completion);
    }
}
