/*
 * Holds suspended state for SessionConfigsUpdater.update: the resume value and a label.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SessionConfigsUpdater this$0;

    public UpdateContinuation(SessionConfigsUpdater sessionConfigsUpdater, Continuation completion) {
        super(completion);
        this.this$0 = sessionConfigsUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, keeping the lower bits, then re-enters update passing null
        // and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, this);
    }
}
