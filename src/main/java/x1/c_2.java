package x1;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** androidx.savedstate.SavedStateRegistry.SavedStateProvider: a is saveState. */
public interface c_2 extends SavedStateRegistry.SavedStateProvider {
    Bundle a();

    @Override
    default Bundle saveState() {
        return a();
    }
}
