package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** A cancellable continuation over the given one (kotlinx.coroutines' own, in cancellable mode). */
public final class ResumableContinuation<T> extends CancellableContinuationImpl<T> {
    public ResumableContinuation(Continuation<? super T> delegate) {
        // Mode 1 is the cancellable resume mode; initCancellability must follow so parent
        // cancellation reaches this continuation.
        super(delegate, 1);
        initCancellability();
    }
}
