package b9;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.work.Logger;

/** The suspend action that logs each change of a spec's constraint state. */
public final class t_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object captured;
    public final int kind;

    public t_2(Object captured, Continuation completion, int kind) {
        super(2, completion);
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state, Object continuation) {
        ((t_2) create(state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The copy always gets kind 21. It throws ClassCastException unless captured is an s2.o_2.
        return new t_2((s2.o_2) captured, completion, 21);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failure carried by the resume value is rethrown before anything is logged.
        ResultKt.throwOnFailure(result);
        Logger.get().debug(v2.f.a, "Constraints changed for " + captured);
        return Unit.INSTANCE;
    }
}
