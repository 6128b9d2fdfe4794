package com.quatanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import account.UserPreferences;
import app.di.AppForegroundObserver;
import app.sync.ConnectionSession;
import app.sync.TokenSyncManager;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;
import appconfig.AppConfigAssetsLoader;
import appconfig.AppConfigDefaults;
import appconfig.LocalAppConfigRepository;
import appconfig.RemoteAppConfigRepository;
import base.DelegatingStore;
import category.CategoryAssetsLoader;
import category.LocalCategoryRepository;
import category.RemoteCategoryRepository;
import cdn.CdnAssetsLoader;
import cdn.LocalCdnRepository;
import cdn.RemoteCdnRepository;
import config.ConfigAssetsLoader;
import config.ConfigDefaults;
import config.ConfigFilter;
import config.ConfigSerializer;
import config.LocalConfigRepository;
import config.RemoteConfigRepository;
import device.RemoteDeviceRepository;
import locale.LocaleSettings;
import log.Localizer;
import network.ClientInterceptor;
import network.UserIdDecrypter;
import scope.ResolutionScope;
import settings.SettingsSource;
import text.repo.TextsAssetsLoader;
import text.repo.TextsController;
import text.repo.TextsRepository;
import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

/** J1's first half: the manifest's application starts the container, storage and channels. */
@RunWith(RobolectricTestRunner.class)
public class DtApplicationTest {
    @After
    public void stopContainer() {
        DefaultContextExtKt.stopKoin();
    }

    private static Object resolve(Class<?> type) {
        // The way the first commit's components read the container (DependencyProvider, VpnState).
        return ((nd.a_2) z2.m_2.h(new Object()).m).b.a(null, null, za.r_2.a(type));
    }

    @Test
    public void startsWithChannelsAndFollowsTheProcessLifecycle() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof DtApplication);
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        assertEquals(3, manager.getNotificationChannels().size());
        assertNotNull(manager.getNotificationChannel("QUATANIX VPN CHANNEL"));

        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(AppForegroundObserver.inForeground);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(AppForegroundObserver.inForeground);
    }

    @Test
    public void everyDefinedTypeResolvesToAWorkingObject() {
        List<Class<?>> types = Arrays.asList(Application.class, Context.class, MMKV.class, UserPreferences.class,
                SettingsSource.class, LocaleSettings.class, ConnectionSession.class, Localizer.class,
                CdnAssetsLoader.class, LocalCdnRepository.class, RemoteCdnRepository.class, CategoryAssetsLoader.class,
                LocalCategoryRepository.class, RemoteCategoryRepository.class, ConfigSerializer.class, ConfigFilter.class,
                ConfigAssetsLoader.class, DelegatingStore.class, ConfigDefaults.class, LocalConfigRepository.class,
                RemoteConfigRepository.class, TextsAssetsLoader.class, TextsController.class, TextsRepository.class,
                AppConfigDefaults.class, AppConfigAssetsLoader.class, LocalAppConfigRepository.class,
                RemoteAppConfigRepository.class, ClientInterceptor.class, UserIdDecrypter.class, TokenSyncManager.class,
                RemoteDeviceRepository.class, ConfigListViewModel.class, TextsViewModel.class, AppConfigViewModel.class,
                MainViewModel.class, LoginViewModel.class);
        for (Class<?> type : types) {
            assertTrue(type.getName(), type.isInstance(resolve(type)));
        }
        // Singles are shared, view models are new for each request.
        assertSame(resolve(LocalConfigRepository.class), resolve(LocalConfigRepository.class));
        assertNotSame(resolve(LoginViewModel.class), resolve(LoginViewModel.class));
        assertSame(RuntimeEnvironment.getApplication(), resolve(Context.class));

        // The repositories read the shipped assets through the storage the container opened.
        assertNotNull(((TextsViewModel) resolve(TextsViewModel.class)).texts.getValue());
        assertNotNull(((AppConfigViewModel) resolve(AppConfigViewModel.class)).preferences.getValue());
        ConfigListViewModel configs = (ConfigListViewModel) resolve(ConfigListViewModel.class);
        configs.loadConfigs();
        assertFalse(configs.configs.getValue().isEmpty());
        assertTrue(((LocalCdnRepository) resolve(LocalCdnRepository.class)).getCdns().length() > 0);

        // A login on one view model reaches the next through the shared user repository.
        ((LoginViewModel) resolve(LoginViewModel.class)).setUsername("bob");
        assertEquals("bob", ((LoginViewModel) resolve(LoginViewModel.class)).getUsername().getValue());
    }
}
