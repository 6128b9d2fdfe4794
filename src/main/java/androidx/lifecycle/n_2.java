package androidx.lifecycle;

/** androidx.lifecycle.Lifecycle.State, in its order. */
public enum n_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
