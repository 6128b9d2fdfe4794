package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** ViewModelKt and SavedStateHandleSupport under their short name. */
public final class p0_2 {
    private p0_2() {
    }

    /** The owner's SavedStateHandlesVM (savedStateHandlesVM), here s0, kept in its store. */
    public static s0 e(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(s0.class);
    }

    /** viewModelScope. */
    public static CoroutineScope f(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
