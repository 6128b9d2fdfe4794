package ra;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.jvm.internal.ContinuationImpl: n is invokeSuspend. */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    @SuppressWarnings("unchecked")
    public c_2(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }

    public abstract Object n(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return n(result);
    }

    /** Hands each result on unchanged to its completion. */
    public static final class Resumer extends c_2 {
        public Resumer(Continuation<Object> completion) {
            super(completion);
        }

        @Override
        public Object n(Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            return result;
        }
    }
}
