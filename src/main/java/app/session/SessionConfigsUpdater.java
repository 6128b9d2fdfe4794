package app.session;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/** Stores new session configs in a repository's file. */
public final class SessionConfigsUpdater {
    public final SessionConfigsRepository repository;

    public SessionConfigsUpdater(SessionConfigsRepository repository) {
        this.repository = repository;
    }

    /** Suspends until configs are written, then keeps them as the repository's current value. */
    public final Object update(SessionConfigs configs, Continuation continuation) {
        UpdateContinuation state;
        if (continuation instanceof UpdateContinuation && (((UpdateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (UpdateContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new UpdateContinuation(this, continuation);
        }
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object written;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.label = 1;
                // store.update returns the value it wrote, and that value becomes the new current.
                written = repository.store.update(new SessionConfigsLambda(configs, null, 0), state);
                if (written == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resumption the written value arrives as the result, and a failure is
                // rethrown.
                written = state.result;
                ResultKt.throwOnFailure(written);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // current is set only after the write succeeded, so a failed write leaves the old configs
        // in place.
        repository.current.set(written);
        return Unit.INSTANCE;
    }
}
