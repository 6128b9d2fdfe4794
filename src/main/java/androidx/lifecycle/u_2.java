package androidx.lifecycle;

/** androidx.lifecycle.LifecycleOwner: h is getLifecycle. */
public interface u_2 extends LifecycleOwner {
    w_2 h();

    @Override
    default Lifecycle getLifecycle() {
        return h();
    }
}
