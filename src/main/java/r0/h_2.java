package r0;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/** androidx.databinding.ViewDataBinding under its short name. */
public abstract class h_2 extends ViewDataBinding {
    /** The root view (getRoot()). */
    public final View n;

    protected h_2(View root, int localFieldCount) {
        // No DataBindingComponent is passed. n keeps the root for direct field reads.
        super((Object) null, root, localFieldCount);
        this.n = root;
    }

    /** mapBindings: the bound views of a layout by index, with no component or included layouts. */
    public static Object[] T(View root, int numBindings, SparseIntArray viewsWithIds) {
        // With no component and no include data, only views tagged in this layout are collected by
        // index.
        return mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    /** executePendingBindings. */
    public final void W() {
        executePendingBindings();
    }

    /** setLifecycleOwner. */
    public final void Z(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    /** setRootTag. */
    public final void a0(View view) {
        setRootTag(view);
    }

    /** notifyPropertyChanged. */
    public final void o(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
