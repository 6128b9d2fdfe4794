package app.session;

public final class LoadContinuation extends ra.c_2 {
    public SessionConfigsRepository L$0;
    public Object result;
    public int label;
    public final SessionConfigsRepository this$0;

    public LoadContinuation(SessionConfigsRepository sessionConfigsRepository, ra.c_2 completion) {
        super(completion);
        this.this$0 = sessionConfigsRepository;
    }

    @Override // ra.c_2
    public final Object n(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so load continues from label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
