package com.quatanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Collection;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppForegroundObserver;
import app.viewmodel.LoginViewModel;
import cdn.LocalCdnRepository;
import config.LocalConfigRepository;
import device.DeviceGrpcService;
import device.RemoteDeviceRepository;
import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;
import org.koin.java.KoinJavaComponent;

/** The manifest's application starts the container, storage and channels. */
@RunWith(RobolectricTestRunner.class)
public class DtApplicationTest {
    @After
    public void stopContainer() {
        // Stops the container the application started, so the next test's application can start it
        // again.
        DefaultContextExtKt.stopKoin();
    }

    private static Object resolve(Class<?> type) {
        // The way the app's components read the container (DependencyProvider, VpnState).
        return KoinJavaComponent.get(type);
    }

    @Test
    public void startsWithChannelsAndFollowsTheProcessLifecycle() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof DtApplication);
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The application creates three notification channels at start.
        assertEquals(3, manager.getNotificationChannels().size());
        assertNotNull(manager.getNotificationChannel("QUATANIX VPN CHANNEL"));

        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        // ON_START on the process lifecycle must set the foreground flag, and ON_STOP must clear
        // it.
        assertTrue(AppForegroundObserver.inForeground);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(AppForegroundObserver.inForeground);
    }

    @Test
    public void everyDefinedTypeResolvesToAWorkingObject() {
        // Application and Context from DtApplication, 33 from ModuleDeclaration, 3 from AppModules.
        Collection<InstanceFactory<?>> definitions = GlobalContext.INSTANCE.get().getInstanceRegistry().getInstances().values();
        // 38 = 2 + 33 + 3; adding or removing a definition must change this count.
        assertEquals(38, definitions.size());
        for (InstanceFactory<?> definition : definitions) {
            // Each definition's primary type must resolve to an instance of that type.
            Class<?> type = JvmClassMappingKt.getJavaClass(definition.getBeanDefinition().getPrimaryType());
            assertTrue(type.getName(), type.isInstance(resolve(type)));
        }
        // Singles are shared, view models are new for each request.
        assertSame(resolve(LocalConfigRepository.class), resolve(LocalConfigRepository.class));
        // One single answers for both the repository type and the service type.
        assertSame(resolve(RemoteDeviceRepository.class), resolve(DeviceGrpcService.class));
        assertNotSame(resolve(LoginViewModel.class), resolve(LoginViewModel.class));
        // The container's Context is the test application itself.
        assertSame(RuntimeEnvironment.getApplication(), resolve(android.content.Context.class));

        // The repositories read the shipped assets through the storage the container opened.
        assertNotNull(((TextsViewModel) resolve(TextsViewModel.class)).texts.getValue());
        assertNotNull(((AppConfigViewModel) resolve(AppConfigViewModel.class)).preferences.getValue());
        ConfigListViewModel configs = (ConfigListViewModel) resolve(ConfigListViewModel.class);
        configs.loadConfigs();
        // Configs load from the shipped assets, so the list must not be empty.
        assertFalse(configs.configs.getValue().isEmpty());
        assertTrue(((LocalCdnRepository) resolve(LocalCdnRepository.class)).getCdns().length() > 0);

        // A login on one view model reaches the next through the shared user repository.
        ((LoginViewModel) resolve(LoginViewModel.class)).setUsername("bob");
        assertEquals("bob", ((LoginViewModel) resolve(LoginViewModel.class)).getUsername().getValue());
    }
}
