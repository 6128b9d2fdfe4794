package app.session;

public final class UpdateContinuation extends ra.c_2 {
    public Object result;
    public int label;
    public final SessionConfigsUpdater this$0;

    public UpdateContinuation(SessionConfigsUpdater sessionConfigsUpdater, ra.c_2 completion) {
        super(completion);
        this.this$0 = sessionConfigsUpdater;
    }

    @Override // ra.c_2
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters update with null as the first argument. The state to resume from comes from
        // this continuation.
        return this.this$0.update(null, this);
    }
}
