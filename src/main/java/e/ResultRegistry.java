package e;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;
import androidx.activity.result.ActivityResultLauncher;

/** ComponentActivity's ActivityResultRegistry, under the call the app makes. */
public final class ResultRegistry {
    private final ActivityResultRegistry registry;

    public ResultRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    /**
     * Throws IllegalStateException if owner is already STARTED, so register early. The launcher is
     * unregistered when owner is destroyed.
     */
    public ActivityResultLauncher d(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        return registry.register(key, owner, contract, callback);
    }
}
