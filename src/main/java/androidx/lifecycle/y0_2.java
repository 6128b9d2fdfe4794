package androidx.lifecycle;

/** androidx.lifecycle.ViewModelStoreOwner. */
public interface y0_2 extends ViewModelStoreOwner {
}
