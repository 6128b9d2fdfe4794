package androidx.lifecycle;

/**
 * androidx.lifecycle.LifecycleRegistry: d (the field) is the current state, kept by d(event), which
 * is handleLifecycleEvent; a adds an observer, f removes it.
 */
public class w_2 extends LifecycleRegistry {
    public n_2 d = n_2.INITIALIZED;

    public w_2(u_2 owner) {
        super(owner);
    }

    /** The state is set first, as the library's is, so observers see it while the event runs. */
    public void d(m_2 event) {
        Lifecycle.Event libraryEvent = Lifecycle.Event.values()[event.ordinal()];
        d = n_2.values()[libraryEvent.getTargetState().ordinal()];
        handleLifecycleEvent(libraryEvent);
    }

    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    public void f(LifecycleObserver observer) {
        removeObserver(observer);
    }
}
