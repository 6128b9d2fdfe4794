/*
 * Builds the app's repositories, loaders, channels and view models on demand: invoke receives a
 * resolution scope and definition parameters, and the stored index picks which object to
 * construct. Most cases pull their constructor arguments from that scope by class, so one build
 * can set off others; for example, the config repository pulls its serializer, filter, loader,
 * store and defaults. Each remote repository opens a channel through AppModules.createEndpoint on
 * port 443 and pairs it with the interceptor and user-id types that cases 21 and 22 build. The
 * index never changes after construction, so an instance always makes the same kind of object.
 */
package app.di;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import account.UserPreferences;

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
import config.ConfigFileSource;
import config.ConfigFilter;
import config.ConfigSerializer;
import config.ConfigStore;
import config.LocalConfigRepository;
import config.RemoteConfigRepository;

import device.RemoteDeviceRepository;

import functions.BinaryFunction;

import locale.LocaleSettings;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import params.DefinitionParameters;

import rpc.TextDao;

import runtime.ClassRefs;
import checks.KotlinChecks;

import scope.ResolutionScope;

import settings.SettingsSource;

import app.sync.ConnectionSession;
import app.sync.TokenSyncManager;

import text.repo.TextsAssetsLoader;
import text.repo.TextsController;
import text.repo.TextsRepository;

import viewmodel.AppConfigViewModel;
import viewmodel.ConfigListViewModel;
import viewmodel.TextsViewModel;

// Each index builds one dependency, resolving its arguments from the scope.
public final class SingleDefinitionFactory implements BinaryFunction {
    /**
     * Set once by the constructor; values 0 to 28 pick a case and every other value builds
     * LocaleSettings.
     */
    public final int definitionIndex;

    public SingleDefinitionFactory(int i) {
        this.definitionIndex = i;
    }

    @Override // BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to ResolutionScope and obj2 to DefinitionParameters, so other
        // argument types fail with ClassCastException before any lookup.
        switch (this.definitionIndex) {
            case 0:
                ResolutionScope single = (ResolutionScope) obj;
                DefinitionParameters it = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single);
                KotlinChecks.checkParameter("it", it);
                MMKV mmkv = (MMKV) single.get(null, null, ClassRefs.classOf(MMKV.class));
                // Needs MMKV and the CdnAssetsLoader type that MixedDefinitionFactory case 3
                // builds; both are resolved before construction, so an exception in either lookup
                // ends this build.
                return new LocalCdnRepository(mmkv, (CdnAssetsLoader) single.get(null, null, ClassRefs.classOf(CdnAssetsLoader.class)));
            case 1:
                ResolutionScope single2 = (ResolutionScope) obj;
                DefinitionParameters it2 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single2);
                KotlinChecks.checkParameter("it", it2);
                // Calls createEndpoint anew, which constructs its own ChannelBuilder, instead of
                // reusing the one from cases 10 and 12, even though all three target the same host
                // and port.
                TextDao services = AppModules.createEndpoint(443, "alpha.service.example");
                return new RemoteCdnRepository(services, (ClientInterceptor) single2.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single2.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)));
            case 2:
                ResolutionScope single3 = (ResolutionScope) obj;
                DefinitionParameters it3 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single3);
                KotlinChecks.checkParameter("it", it3);
                // Needs only MMKV from the scope.
                return new UserPreferences((MMKV) single3.get(null, null, ClassRefs.classOf(MMKV.class)));
            case 3:
                ResolutionScope viewModel = (ResolutionScope) obj;
                DefinitionParameters it4 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$viewModel", viewModel);
                KotlinChecks.checkParameter("it", it4);
                // Builds the view model from six repositories (local and remote categories,
                // configs and CDN data), resolved one after another in constructor order.
                LocalCategoryRepository localCategories = (LocalCategoryRepository) viewModel.get(null, null, ClassRefs.classOf(LocalCategoryRepository.class));
                RemoteCategoryRepository remoteCategories = (RemoteCategoryRepository) viewModel.get(null, null, ClassRefs.classOf(RemoteCategoryRepository.class));
                LocalConfigRepository localConfigs = (LocalConfigRepository) viewModel.get(null, null, ClassRefs.classOf(LocalConfigRepository.class));
                return new ConfigListViewModel(localCategories, remoteCategories, localConfigs, (RemoteConfigRepository) viewModel.get(null, null, ClassRefs.classOf(RemoteConfigRepository.class)), (LocalCdnRepository) viewModel.get(null, null, ClassRefs.classOf(LocalCdnRepository.class)), (RemoteCdnRepository) viewModel.get(null, null, ClassRefs.classOf(RemoteCdnRepository.class)));
            case 4:
                ResolutionScope single4 = (ResolutionScope) obj;
                DefinitionParameters it5 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single4);
                KotlinChecks.checkParameter("it", it5);
                // This case constructs its object without any scope lookup, as do cases 8, 13, 21,
                // 22 and 24.
                return new ConfigFilter();
            case 5:
                ResolutionScope single5 = (ResolutionScope) obj;
                DefinitionParameters it6 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single5);
                KotlinChecks.checkParameter("it", it6);
                Context context = (Context) single5.get(null, null, ClassRefs.classOf(Context.class));
                // Cases 5, 6, 14 and 25 each wrap the scope's Context in an assets loader of a
                // different kind.
                return new ConfigAssetsLoader(context);
            case 6:
                ResolutionScope single6 = (ResolutionScope) obj;
                DefinitionParameters it7 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single6);
                KotlinChecks.checkParameter("it", it7);
                Context context2 = (Context) single6.get(null, null, ClassRefs.classOf(Context.class));
                return new CategoryAssetsLoader(context2);
            case 7:
                ResolutionScope single7 = (ResolutionScope) obj;
                DefinitionParameters it8 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single7);
                KotlinChecks.checkParameter("it", it8);
                Context context3 = (Context) single7.get(null, null, ClassRefs.classOf(Context.class));
                // The resolved context is checked again, under the name context, before it reaches
                // ConfigFileSource.
                KotlinChecks.checkParameter("context", context3);
                // Declared as DelegatingStore, the type case 11 asks for; the delegate is attached
                // before return, so callers receive a store already wired to the file source.
                DelegatingStore store = new ConfigStore();
                store.delegate = new ConfigFileSource(context3);
                return store;
            case 8:
                ResolutionScope single8 = (ResolutionScope) obj;
                DefinitionParameters it9 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single8);
                KotlinChecks.checkParameter("it", it9);
                return new ConfigDefaults();
            case 9:
                ResolutionScope single9 = (ResolutionScope) obj;
                DefinitionParameters it10 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single9);
                KotlinChecks.checkParameter("it", it10);
                MMKV categoryStorage = (MMKV) single9.get(null, null, ClassRefs.classOf(MMKV.class));
                // Pairs MMKV storage with the CategoryAssetsLoader type that case 6 builds.
                return new LocalCategoryRepository(categoryStorage, (CategoryAssetsLoader) single9.get(null, null, ClassRefs.classOf(CategoryAssetsLoader.class)));
            case 10:
                ResolutionScope single10 = (ResolutionScope) obj;
                DefinitionParameters it11 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single10);
                KotlinChecks.checkParameter("it", it11);
                TextDao services2 = AppModules.createEndpoint(443, "alpha.service.example");
                // Uses the same alpha host and port as cases 1 and 12, but createEndpoint is
                // called again for this build.
                return new RemoteCategoryRepository(services2, (ClientInterceptor) single10.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single10.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)));
            case 11:
                ResolutionScope single11 = (ResolutionScope) obj;
                DefinitionParameters it12 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single11);
                KotlinChecks.checkParameter("it", it12);
                MMKV mmkv2 = (MMKV) single11.get(null, null, ClassRefs.classOf(MMKV.class));
                // Takes six dependencies: MMKV plus the serializer from MixedDefinitionFactory
                // case 2 and the filter, assets loader, store and defaults from cases 4, 5, 7 and
                // 8, in that order.
                return new LocalConfigRepository(mmkv2, (ConfigSerializer) single11.get(null, null, ClassRefs.classOf(ConfigSerializer.class)), (ConfigFilter) single11.get(null, null, ClassRefs.classOf(ConfigFilter.class)), (ConfigAssetsLoader) single11.get(null, null, ClassRefs.classOf(ConfigAssetsLoader.class)), (DelegatingStore) single11.get(null, null, ClassRefs.classOf(DelegatingStore.class)), (ConfigDefaults) single11.get(null, null, ClassRefs.classOf(ConfigDefaults.class)));
            case 12:
                ResolutionScope single12 = (ResolutionScope) obj;
                DefinitionParameters it13 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single12);
                KotlinChecks.checkParameter("it", it13);
                TextDao services3 = AppModules.createEndpoint(443, "alpha.service.example");
                // The third alpha-host endpoint, built independently of the other two.
                return new RemoteConfigRepository(services3, (ClientInterceptor) single12.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single12.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)));
            case 13:
                ResolutionScope single13 = (ResolutionScope) obj;
                DefinitionParameters it14 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single13);
                KotlinChecks.checkParameter("it", it14);
                return new SettingsSource();
            case 14:
                ResolutionScope single14 = (ResolutionScope) obj;
                DefinitionParameters it15 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single14);
                KotlinChecks.checkParameter("it", it15);
                Context context4 = (Context) single14.get(null, null, ClassRefs.classOf(Context.class));
                return new TextsAssetsLoader(context4);
            case 15:
                ResolutionScope single15 = (ResolutionScope) obj;
                DefinitionParameters it16 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single15);
                KotlinChecks.checkParameter("it", it16);
                TextDao services4 = AppModules.createEndpoint(443, "bravo.service.example");
                // Builds the text controller on the bravo host; it also takes the SettingsSource
                // type that case 13 builds.
                return new TextsController(services4, (ClientInterceptor) single15.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single15.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)), (SettingsSource) single15.get(null, null, ClassRefs.classOf(SettingsSource.class)));
            case 16:
                ResolutionScope single16 = (ResolutionScope) obj;
                DefinitionParameters it17 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single16);
                KotlinChecks.checkParameter("it", it17);
                MMKV textStorage = (MMKV) single16.get(null, null, ClassRefs.classOf(MMKV.class));
                TextsAssetsLoader textsAssets = (TextsAssetsLoader) single16.get(null, null, ClassRefs.classOf(TextsAssetsLoader.class));
                // Combines MMKV storage, the loader type from case 14 and the SettingsSource type
                // from case 13.
                return new TextsRepository(textStorage, textsAssets, (SettingsSource) single16.get(null, null, ClassRefs.classOf(SettingsSource.class)));
            case 17:
                ResolutionScope viewModel2 = (ResolutionScope) obj;
                DefinitionParameters it18 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$viewModel", viewModel2);
                KotlinChecks.checkParameter("it", it18);
                TextsController textsController = (TextsController) viewModel2.get(null, null, ClassRefs.classOf(TextsController.class));
                // Builds the view model over the controller type from case 15 and the repository
                // type from case 16.
                return new TextsViewModel(textsController, (TextsRepository) viewModel2.get(null, null, ClassRefs.classOf(TextsRepository.class)));
            case 18:
                ResolutionScope single17 = (ResolutionScope) obj;
                DefinitionParameters it19 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single17);
                KotlinChecks.checkParameter("it", it19);
                // Returns MMKV.c() directly, with no scope lookups, unlike the cases that resolve
                // MMKV by class.
                return MMKV.c();
            case 19:
                ResolutionScope single18 = (ResolutionScope) obj;
                DefinitionParameters it20 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single18);
                KotlinChecks.checkParameter("it", it20);
                Context context5 = (Context) single18.get(null, null, ClassRefs.classOf(Context.class));
                // Builds the session over the scope's Context.
                return new ConnectionSession(context5);
            case 20:
                ResolutionScope single19 = (ResolutionScope) obj;
                DefinitionParameters it21 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single19);
                KotlinChecks.checkParameter("it", it21);
                Context context6 = (Context) single19.get(null, null, ClassRefs.classOf(Context.class));
                RemoteDeviceRepository deviceRepository = (RemoteDeviceRepository) single19.get(null, null, ClassRefs.classOf(RemoteDeviceRepository.class));
                RemoteCdnRepository remoteCdn = (RemoteCdnRepository) single19.get(null, null, ClassRefs.classOf(RemoteCdnRepository.class));
                LocalCdnRepository localCdn = (LocalCdnRepository) single19.get(null, null, ClassRefs.classOf(LocalCdnRepository.class));
                RemoteCategoryRepository remoteCategories2 = (RemoteCategoryRepository) single19.get(null, null, ClassRefs.classOf(RemoteCategoryRepository.class));
                LocalCategoryRepository localCategories2 = (LocalCategoryRepository) single19.get(null, null, ClassRefs.classOf(LocalCategoryRepository.class));
                RemoteConfigRepository remoteConfigs = (RemoteConfigRepository) single19.get(null, null, ClassRefs.classOf(RemoteConfigRepository.class));
                LocalConfigRepository localConfigs2 = (LocalConfigRepository) single19.get(null, null, ClassRefs.classOf(LocalConfigRepository.class));
                RemoteAppConfigRepository remoteAppConfig = (RemoteAppConfigRepository) single19.get(null, null, ClassRefs.classOf(RemoteAppConfigRepository.class));
                LocalAppConfigRepository localAppConfig = (LocalAppConfigRepository) single19.get(null, null, ClassRefs.classOf(LocalAppConfigRepository.class));
                TextsController textsController2 = (TextsController) single19.get(null, null, ClassRefs.classOf(TextsController.class));
                TextsRepository textsRepository = (TextsRepository) single19.get(null, null, ClassRefs.classOf(TextsRepository.class));
                // The broadest build here: it resolves Context plus eleven repositories and
                // controllers in constructor order, so building it resolves the device, CDN,
                // category, config, app-config and text types first.
                return new TokenSyncManager(context6, deviceRepository, remoteCdn, localCdn, remoteCategories2, localCategories2, remoteConfigs, localConfigs2, remoteAppConfig, localAppConfig, textsController2, textsRepository);
            case 21:
                ResolutionScope single20 = (ResolutionScope) obj;
                DefinitionParameters it22 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single20);
                KotlinChecks.checkParameter("it", it22);
                // Cases 21 and 22 build the interceptor and decrypter that every remote repository
                // and the text controller resolve by class.
                return new ClientInterceptor();
            case 22:
                ResolutionScope single21 = (ResolutionScope) obj;
                DefinitionParameters it23 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single21);
                KotlinChecks.checkParameter("it", it23);
                return new UserIdDecrypter();
            case 23:
                ResolutionScope single22 = (ResolutionScope) obj;
                DefinitionParameters it24 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single22);
                KotlinChecks.checkParameter("it", it24);
                TextDao services5 = AppModules.createEndpoint(443, "charlie.service.example");
                // Builds the device repository on the charlie host; AppModules registers this
                // index as the singleton behind both RemoteDeviceRepository and DeviceGrpcService.
                return new RemoteDeviceRepository(services5, (ClientInterceptor) single22.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single22.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)));
            case 24:
                ResolutionScope single23 = (ResolutionScope) obj;
                DefinitionParameters it25 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single23);
                KotlinChecks.checkParameter("it", it25);
                return new AppConfigDefaults();
            case 25:
                ResolutionScope single24 = (ResolutionScope) obj;
                DefinitionParameters it26 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single24);
                KotlinChecks.checkParameter("it", it26);
                return new AppConfigAssetsLoader((Context) single24.get(null, null, ClassRefs.classOf(Context.class)));
            case 26:
                ResolutionScope single25 = (ResolutionScope) obj;
                DefinitionParameters it27 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single25);
                KotlinChecks.checkParameter("it", it27);
                MMKV appConfigStorage = (MMKV) single25.get(null, null, ClassRefs.classOf(MMKV.class));
                AppConfigDefaults appConfigDefaults = (AppConfigDefaults) single25.get(null, null, ClassRefs.classOf(AppConfigDefaults.class));
                // Passes storage, the defaults from case 24 and the loader from case 25 in that
                // order.
                return new LocalAppConfigRepository(appConfigStorage, appConfigDefaults, (AppConfigAssetsLoader) single25.get(null, null, ClassRefs.classOf(AppConfigAssetsLoader.class)));
            case 27:
                ResolutionScope single26 = (ResolutionScope) obj;
                DefinitionParameters it28 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single26);
                KotlinChecks.checkParameter("it", it28);
                TextDao services6 = AppModules.createEndpoint(443, "delta.service.example");
                // Builds the remote app-config repository on the delta host with the shared
                // interceptor and decrypter types.
                return new RemoteAppConfigRepository(services6, (ClientInterceptor) single26.get(null, null, ClassRefs.classOf(ClientInterceptor.class)), (UserIdDecrypter) single26.get(null, null, ClassRefs.classOf(UserIdDecrypter.class)));
            case 28:
                ResolutionScope viewModel3 = (ResolutionScope) obj;
                DefinitionParameters it29 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$viewModel", viewModel3);
                KotlinChecks.checkParameter("it", it29);
                LocalAppConfigRepository localAppConfig2 = (LocalAppConfigRepository) viewModel3.get(null, null, ClassRefs.classOf(LocalAppConfigRepository.class));
                // Combines the local and remote app-config types from cases 26 and 27.
                return new AppConfigViewModel(localAppConfig2, (RemoteAppConfigRepository) viewModel3.get(null, null, ClassRefs.classOf(RemoteAppConfigRepository.class)));
            default:
                ResolutionScope single27 = (ResolutionScope) obj;
                DefinitionParameters it30 = (DefinitionParameters) obj2;
                KotlinChecks.checkParameter("$this$single", single27);
                KotlinChecks.checkParameter("it", it30);
                // Reached for index 29 and for any index outside 0 to 28, including negative
                // values.
                return new LocaleSettings();
        }
    }
}
