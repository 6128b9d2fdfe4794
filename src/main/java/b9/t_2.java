package b9;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** The suspend action that logs each change of a spec's constraint state. */
public final class t_2 extends ra.h_2 {
    public final Object captured;
    public final int kind;

    public t_2(Object captured, Continuation completion, int kind) {
        super(2, completion);
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object g(Object state, Object continuation) {
        ((t_2) j(state, (Continuation) continuation)).n(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation j(Object value, Continuation completion) {
        return new t_2((s2.o_2) captured, completion, 21);
    }

    @Override
    public Object n(Object result) {
        ResultKt.throwOnFailure(result);
        j2.v_2.e().a(v2.f.a, "Constraints changed for " + captured);
        return Unit.INSTANCE;
    }
}
