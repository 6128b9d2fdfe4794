package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppForegroundObserverTest {
    private LifecycleRegistry registry;

    @Test
    public void followsStartAndStop() {
        // The lambda reads the field when called, so the owner can exist before the registry it
        // returns.
        LifecycleOwner owner = () -> registry;
        registry = new LifecycleRegistry(owner);
        registry.addObserver(AppForegroundObserver.INSTANCE);
        // Moving to STARTED dispatches ON_START and sets the flag; falling back to CREATED
        // dispatches ON_STOP and clears it.
        registry.setCurrentState(Lifecycle.State.STARTED);
        // inForeground is static on the shared INSTANCE, so its value outlives this registry.
        assertTrue(AppForegroundObserver.inForeground);
        registry.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(AppForegroundObserver.inForeground);
    }
}
