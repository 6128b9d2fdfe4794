package androidx.lifecycle;

/** SavedStateHandleSupport under its short name. */
public final class p0_2 {
    private p0_2() {
    }

    /** The owner's SavedStateHandlesVM (savedStateHandlesVM), here s0, kept in its store. */
    public static s0 e(ViewModelStoreOwner owner) {
        // get returns the instance already in the owner's store and makes one only on the first
        // call.
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(s0.class);
    }
}
