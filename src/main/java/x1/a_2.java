package x1;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

/** androidx.savedstate.Recreator (label 0) for its owner. */
public final class a_2 implements LifecycleEventObserver {
    private final Recreator recreator;

    public a_2(int label, Object owner) {
        this.recreator = new Recreator((SavedStateRegistryOwner) owner);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        recreator.onStateChanged(source, event);
    }
}
