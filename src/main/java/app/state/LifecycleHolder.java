package app.state;

import androidx.lifecycle.x0_2;

/**
 * Immutable holder; the delegate reference cannot be reassigned after construction.
 */
public final class LifecycleHolder {
    public final x0_2 delegate;

    public LifecycleHolder(x0_2 delegate) {
        this.delegate = delegate;
    }
}
