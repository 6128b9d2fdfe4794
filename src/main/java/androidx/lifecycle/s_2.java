package androidx.lifecycle;

/** androidx.lifecycle.LifecycleEventObserver: c is onStateChanged. */
public interface s_2 {
    void c(u_2 source, m_2 event);
}
