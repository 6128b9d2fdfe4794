package app.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicReference;

import app.flow.StateHolder;
import app.flow.i1_2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * The session configs kept in a file: the source the program reads them from. load brings the
 * stored configs into the current value.
 */
public final class SessionConfigsRepository implements SessionConfigsSource {
    public final StateHolder store;
    /**
     * Starts at the default configs, so the getters work before the first load.
     */
    public final AtomicReference current = new AtomicReference(SessionConfigsSerializer.DEFAULT_CONFIGS);

    public SessionConfigsRepository(File file) {
        // Opening the file truncates it, and the whole value is rewritten. An IOException is
        // rethrown unchecked.
        this.store = new StateHolder(() -> read(file), (value, continuation) -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The wrapper keeps the serializer from closing out; try-with-resources closes it.
                SessionConfigsSerializer.INSTANCE.b(value, new i1_2(out));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return Unit.INSTANCE;
        });
    }

    private static Object read(File file) {
        // A missing file yields the serializer's default instead of an error.
        if (!file.exists()) {
            return SessionConfigsSerializer.INSTANCE.a();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return SessionConfigsSerializer.INSTANCE.c(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Suspends until the stored configs are read, keeps them as current and returns them. */
    public final Object load(Continuation continuation) {
        LoadContinuation state;
        // A continuation of this kind with the top bit set is a resumption. The bit is cleared,
        // and the saved label picks the step to continue from.
        if (continuation instanceof LoadContinuation && (((LoadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (LoadContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new LoadContinuation(this, continuation);
        }
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.L$0 = this;
                state.label = 1;
                // take(1) stops after the first value the data flow emits, so load does not wait
                // for later writes.
                if (kotlinx.coroutines.flow.FlowKt.take(store.getData(), 1).collect(new SessionConfigsCollector(current), state) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Returns whatever current holds once that first value has been collected.
        return state.L$0.current.get();
    }

    @Override
    public Boolean getSessionsEnabled() {
        return ((SessionConfigs) current.get()).sessionsEnabled;
    }

    @Override
    public Object fetch(Continuation continuation) {
        return load(continuation);
    }

    @Override
    public Double getSamplingRate() {
        return ((SessionConfigs) current.get()).sessionSamplingRate;
    }

    @Override
    public gb.a_2 getConfigFlow() {
        Integer seconds = ((SessionConfigs) current.get()).sessionTimeoutSeconds;
        // With no timeout configured this returns null, not an object.
        return seconds == null ? null : new gb.a_2(seconds);
    }
}
