package androidx.lifecycle;

/** androidx.lifecycle.ViewModelStore. */
public class x0_2 extends ViewModelStore {
}
