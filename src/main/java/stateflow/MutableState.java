package stateflow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import symbols.Markers;

/** A state holder updated by compare-and-set; null is stored as {@link Markers#NULL}. */
public final class MutableState {
    public static final AtomicReferenceFieldUpdater<MutableState, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(MutableState.class, Object.class, "state");

    /**
     * Never null after construction. compareAndSet compares by identity, so pass Markers.NULL, not
     * null, to match a null state.
     */
    private volatile Object state;

    public MutableState(Object initial) {
        state = initial == null ? Markers.NULL : initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return STATE_UPDATER.compareAndSet(this, expect, update);
    }
}
