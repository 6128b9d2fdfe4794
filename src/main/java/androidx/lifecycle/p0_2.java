package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/** ViewModelKt and SavedStateHandleSupport under their short name. */
public final class p0_2 {
    private p0_2() {
    }

    /** The owner's SavedStateHandlesVM (savedStateHandlesVM). */
    public static SavedStateHandlesVM e(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }

    /** viewModelScope. */
    public static CoroutineScope f(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
