/*
 * Supplies the saved-state bundle built from any previously restored bundle in c and the handles
 * kept in the s0 view model, which is fetched lazily through Block label 0. Field b is cleared
 * after each save.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyKt;

public final class r0_2 implements SavedStateRegistry.SavedStateProvider {
    public boolean b;
    public Bundle c;
    public final SavedStateRegistry a;
    public final Lazy d;

    public r0_2(SavedStateRegistry savedStateRegistry, ViewModelStoreOwner viewModelStoreOwner) {
        Intrinsics.checkNotNullParameter(savedStateRegistry, "savedStateRegistry");
        this.a = savedStateRegistry;
        // The Lazy defers the lookup, so the owner's view model is first touched on the
        // first save, not at construction.
        this.d = LazyKt.lazy(new Block(0, viewModelStoreOwner));
    }

    @Override
    public final Bundle saveState() {
        // Starts from an empty bundle built from zero pairs.
        Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle restoredState = this.c;
        // Restored entries are copied first, so later puts for the same key replace them.
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        Iterator it = ((s0) this.d.getValue()).b.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            ((SavedStateHandle) entry.getValue()).getClass();
            throw null;
        }
        this.b = false;
        return bundle;
    }
}
