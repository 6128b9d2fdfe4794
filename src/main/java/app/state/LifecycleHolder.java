/*
 * Holds one ViewModelStore, fixed at construction, in a public final field.
 */
package app.state;

import androidx.lifecycle.ViewModelStore;

public final class LifecycleHolder {
    public final ViewModelStore delegate;

    public LifecycleHolder(ViewModelStore delegate) {
        this.delegate = delegate;
    }
}
