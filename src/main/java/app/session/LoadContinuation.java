/*
 * Holds suspended state for SessionConfigsRepository.load: the resume value, a label and a saved
 * repository reference.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public SessionConfigsRepository L$0;
    public Object result;
    public int label;
    public final SessionConfigsRepository this$0;

    public LoadContinuation(SessionConfigsRepository sessionConfigsRepository, Continuation completion) {
        super(completion);
        this.this$0 = sessionConfigsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of label, keeping the others, before re-entering load with this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
