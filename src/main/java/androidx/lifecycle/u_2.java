package androidx.lifecycle;

/** androidx.lifecycle.LifecycleOwner. */
public interface u_2 {
}
