package declarations;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import account.UserPreferences;
import app.di.MixedDefinitionFactory;
import app.di.SingleDefinitionFactory;
import app.sync.ConnectionSession;
import app.sync.TokenSyncManager;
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
import com.google.android.gms.internal.measurement.g5_2;
import config.ConfigAssetsLoader;
import config.ConfigDefaults;
import config.ConfigFilter;
import config.ConfigSerializer;
import config.LocalConfigRepository;
import config.RemoteConfigRepository;
import definition.Definition;
import definition.DefinitionKind;
import functions.BinaryFunction;
import instance.FactoryProvider;
import instance.SingletonProvider;
import locale.LocaleSettings;
import log.Localizer;
import log.Translator;
import network.ClientInterceptor;
import network.UserIdDecrypter;
import registration.DefinitionModule;
import registry.RootScopeRegistry;
import runtime.ClassRef;
import runtime.ClassRefs;
import settings.SettingsSource;
import text.repo.TextsAssetsLoader;
import text.repo.TextsController;
import text.repo.TextsRepository;
import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

/**
 * The body of one of the app's Koin modules (kinds 3 to 7): it files its share of the definitions
 * of SingleDefinitionFactory and MixedDefinitionFactory, each type once. Context and Application
 * come from DtApplication's module, LoginViewModel and RemoteDeviceRepository from AppModules.
 */
public final class ModuleDeclaration {
    /**
     * Selects the group declare files; any kind other than 3 to 6 files the view model group.
     */
    public final int kind;

    public ModuleDeclaration(int kind) {
        this.kind = kind;
    }

    public final void declare(DefinitionModule module) {
        switch (kind) {
            case 3:
                // Storage, the user and app-wide values
                single(module, MMKV.class, new SingleDefinitionFactory(18));
                single(module, UserPreferences.class, new SingleDefinitionFactory(2));
                single(module, SettingsSource.class, new SingleDefinitionFactory(13));
                single(module, LocaleSettings.class, new SingleDefinitionFactory(-1));
                single(module, ConnectionSession.class, new SingleDefinitionFactory(19));
                // The only definition built by a lambda here; it ignores scope and parameters and
                // always builds a Translator.
                single(module, Localizer.class, (scope, parameters) -> new Translator());
                break;
            case 4:
                // CDN hosts and config categories
                single(module, CdnAssetsLoader.class, new MixedDefinitionFactory(3));
                single(module, LocalCdnRepository.class, new SingleDefinitionFactory(0));
                single(module, RemoteCdnRepository.class, new SingleDefinitionFactory(1));
                single(module, CategoryAssetsLoader.class, new SingleDefinitionFactory(6));
                single(module, LocalCategoryRepository.class, new SingleDefinitionFactory(9));
                single(module, RemoteCategoryRepository.class, new SingleDefinitionFactory(10));
                break;
            case 5:
                // Connection configs
                single(module, ConfigSerializer.class, new MixedDefinitionFactory(2));
                single(module, ConfigFilter.class, new SingleDefinitionFactory(4));
                single(module, ConfigAssetsLoader.class, new SingleDefinitionFactory(5));
                single(module, DelegatingStore.class, new SingleDefinitionFactory(7));
                single(module, ConfigDefaults.class, new SingleDefinitionFactory(8));
                single(module, LocalConfigRepository.class, new SingleDefinitionFactory(11));
                single(module, RemoteConfigRepository.class, new SingleDefinitionFactory(12));
                break;
            case 6:
                // Texts and the app config
                single(module, TextsAssetsLoader.class, new SingleDefinitionFactory(14));
                single(module, TextsController.class, new SingleDefinitionFactory(15));
                single(module, TextsRepository.class, new SingleDefinitionFactory(16));
                single(module, AppConfigDefaults.class, new SingleDefinitionFactory(24));
                single(module, AppConfigAssetsLoader.class, new SingleDefinitionFactory(25));
                single(module, LocalAppConfigRepository.class, new SingleDefinitionFactory(26));
                single(module, RemoteAppConfigRepository.class, new SingleDefinitionFactory(27));
                break;
            default:
                // The backend's call helpers, the sync manager and the screens' view models
                single(module, ClientInterceptor.class, new SingleDefinitionFactory(21));
                single(module, UserIdDecrypter.class, new SingleDefinitionFactory(22));
                single(module, TokenSyncManager.class, new SingleDefinitionFactory(20));
                // Factory definitions: each lookup builds a new view model, unlike the singles
                // above.
                factory(module, ConfigListViewModel.class, new SingleDefinitionFactory(3));
                factory(module, TextsViewModel.class, new SingleDefinitionFactory(17));
                factory(module, AppConfigViewModel.class, new SingleDefinitionFactory(28));
                factory(module, MainViewModel.class, new MixedDefinitionFactory(0));
                break;
        }
    }

    /**
     * Keyed by type and root qualifier with no name, so two definitions of one type would share
     * one key.
     */
    private static void single(DefinitionModule module, Class<?> type, BinaryFunction factory) {
        ClassRef ref = ClassRefs.classOf(type);
        // One qualifier serves as both scope and key, so every definition here lives in the root
        // scope.
        Definition definition = new Definition(RootScopeRegistry.rootQualifier, ref, factory, DefinitionKind.Singleton);
        DefinitionModule.register(module, g5_2.f(ref, null, RootScopeRegistry.rootQualifier), new SingletonProvider(definition));
    }

    /**
     * Like single, but the provider builds a new instance on each lookup.
     */
    private static void factory(DefinitionModule module, Class<?> type, BinaryFunction factory) {
        ClassRef ref = ClassRefs.classOf(type);
        Definition definition = new Definition(RootScopeRegistry.rootQualifier, ref, factory, DefinitionKind.Factory);
        DefinitionModule.register(module, g5_2.f(ref, null, RootScopeRegistry.rootQualifier), new FactoryProvider(definition));
    }
}
