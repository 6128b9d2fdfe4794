package e;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;

/** ComponentActivity's ActivityResultRegistry, under the call the app makes. */
public final class ResultRegistry {
    private final ActivityResultRegistry registry;

    public ResultRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    public e_2 d(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
        return new e_2(registry.register(key, owner, contract, callback));
    }
}
