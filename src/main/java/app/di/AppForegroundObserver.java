/*
 * Keeps one static flag that the shared instance sets true on each lifecycle start and false on
 * each stop of the lifecycle it observes.
 */
package app.di;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppForegroundObserver implements DefaultLifecycleObserver {
    /**
     * Reads false until the first onStart arrives.
     */
    public static boolean inForeground;
    public static final AppForegroundObserver INSTANCE = new AppForegroundObserver();

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        inForeground = true;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        inForeground = false;
    }
}
