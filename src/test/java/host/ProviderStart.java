package host;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's test environment starting each test as Android starts an app's process: the
 * manifest's content providers (androidx.startup's) are created before Application.onCreate, and
 * the process-wide androidx.startup and WorkManager instances are gone after the test.
 * META-INF/services chooses it for every test.
 */
public class ProviderStart extends AndroidTestEnvironment {
    public ProviderStart(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
        super(runtimeSdk, compileSdk, shadowProviders, plugins);
        // Without this Robolectric skips the manifest's providers, so androidx.startup
        // initializers would not run before Application.onCreate.
        setInstallContentProviders(true);
    }

    @Override
    public void resetState() {
        super.resetState();
        // Both fields hold process-wide instances; left set, the next test would get the previous
        // test's instances instead of fresh ones.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * The spec META-INF/services names; Robolectric builds ProviderStart from it.
     */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(ProviderStart.class);
        }
    }
}
