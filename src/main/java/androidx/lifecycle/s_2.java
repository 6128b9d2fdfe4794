package androidx.lifecycle;

/** androidx.lifecycle.LifecycleEventObserver: c is onStateChanged, its owner a u_2 (a w_2's owner). */
public interface s_2 extends LifecycleEventObserver {
    void c(u_2 source, m_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        c((u_2) source, m_2.values()[event.ordinal()]);
    }
}
