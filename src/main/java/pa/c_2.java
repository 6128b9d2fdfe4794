package pa;

import kotlin.coroutines.Continuation;

/** kotlin.coroutines.Continuation. */
public interface c_2 extends Continuation<Object> {
    /** The continuation itself, or one that hands its results on to it. */
    @SuppressWarnings("unchecked")
    static c_2 of(Continuation<?> continuation) {
        if (continuation == null || continuation instanceof c_2) {
            return (c_2) continuation;
        }
        return new ra.c_2.Resumer((Continuation<Object>) continuation);
    }
}
