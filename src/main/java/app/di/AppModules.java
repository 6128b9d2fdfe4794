/*
 * Assembles the app's dependency modules once, in a static initializer, and offers the channel
 * factory that the remote repositories call. Seven modules are created. Five are filled through
 * numbered ModuleDeclaration blocks and two are filled inline: one registers the device repository
 * as a singleton and one registers the login view model as a factory. The finished array is
 * exposed, in the same order, through the modules list.
 */
package app.di;

import com.google.android.gms.internal.measurement.g5_2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import channel.ChannelSettings;

import collections.Lists;

import declarations.ModuleDeclaration;

import definition.Definition;
import definition.DefinitionKind;

import device.DeviceGrpcService;
import device.RemoteDeviceRepository;

import instance.FactoryProvider;
import instance.SingletonProvider;

import logging.ChannelLog;

import qualifier.DefinitionQualifier;

import registration.DefinitionModule;

import registry.RootScopeRegistry;

import rpc.ChannelBuilder;
import rpc.TextDao;

import runtime.ClassRef;
import runtime.ClassRefs;

import transport.TransportConfig;

import app.viewmodel.LoginViewModel;

public abstract class AppModules {
    /**
     * Holds the seven modules in array order, fixed when the class is first loaded.
     */
    public static final List modules;

    static {
        ModuleDeclaration firstDeclaration = new ModuleDeclaration(3);
        DefinitionModule[] definitionModules = new DefinitionModule[7];
        // Slots 0 to 3 and 6 are filled through ModuleDeclaration numbers 3 to 7, while slots 4
        // and 5 are built by hand below.
        firstDeclaration.declare(definitionModules[0] = new DefinitionModule());
        new ModuleDeclaration(4).declare(definitionModules[1] = new DefinitionModule());
        new ModuleDeclaration(5).declare(definitionModules[2] = new DefinitionModule());
        new ModuleDeclaration(6).declare(definitionModules[3] = new DefinitionModule());
        // Device repository as a singleton in its own module
        DefinitionModule deviceModule = definitionModules[4] = new DefinitionModule();
        // Index 23 builds a RemoteDeviceRepository on its own channel to port 443, with the
        // interceptor and decrypter resolved from the scope.
        SingleDefinitionFactory deviceDefinition = new SingleDefinitionFactory(23);
        ClassRef classTypeOf = ClassRefs.classOf(RemoteDeviceRepository.class);
        DefinitionQualifier qualifier = RootScopeRegistry.rootQualifier;
        DefinitionKind kind = DefinitionKind.Singleton;
        Definition singleDefinition = new Definition(qualifier, classTypeOf, deviceDefinition, kind);
        // One provider object is kept so that both registrations below pass the same instance.
        SingletonProvider deviceProvider = new SingletonProvider(singleDefinition);
        DefinitionModule.register(deviceModule, g5_2.f(classTypeOf, null, qualifier), deviceProvider);
        // The same single is the device service the workers, the last-seen job and the sync
        // manager ask for.
        DefinitionModule.register(deviceModule, g5_2.f(ClassRefs.classOf(DeviceGrpcService.class), null, qualifier), deviceProvider);
        // Login view model as a factory in its own module
        DefinitionModule loginModule = definitionModules[5] = new DefinitionModule();
        // Index 1 constructs a LoginViewModel from the UserPreferences resolved in the scope.
        MixedDefinitionFactory loginDefinition = new MixedDefinitionFactory(1);
        ClassRef classTypeOf2 = ClassRefs.classOf(LoginViewModel.class);
        DefinitionKind kind2 = DefinitionKind.Factory;
        Definition factoryDefinition = new Definition(qualifier, classTypeOf2, loginDefinition, kind2);
        // Registered with a FactoryProvider rather than the SingletonProvider used above, matching
        // the Factory kind in its definition.
        DefinitionModule.register(loginModule, g5_2.f(classTypeOf2, null, qualifier), new FactoryProvider(factoryDefinition));
        new ModuleDeclaration(7).declare(definitionModules[6] = new DefinitionModule());
        modules = Lists.listOf(definitionModules);
    }

    // Builds a channel to the given host and port.
    public static final TextDao createEndpoint(int port, String host) {
        TransportConfig transportDefaults = ChannelBuilder.defaults;
        Logger logger = ChannelLog.logger;

        String authority;
        try {
            // With no scheme, path or query, the URI holds only host and port, so getAuthority
            // yields host:port; for example, ("alpha.service.example", 443) gives
            // "alpha.service.example:443".
            authority = new URI(null, null, host, port, null, null, null).getAuthority();
        } catch (URISyntaxException e) {
            // A host that does not parse surfaces as an unchecked exception that names both
            // values.
            throw new IllegalArgumentException("Invalid host or port: " + host + " " + port, e);
        }

        ChannelBuilder managedChannelBuilder = new ChannelBuilder(authority);
        ChannelSettings settings = managedChannelBuilder.settings;
        // The mode is written before commit so that the committed settings include it.
        settings.mode = 1;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        settings.commit();

        // The built channel is cast to TextDao, so the call fails with ClassCastException if build
        // returns another type.
        return (TextDao) managedChannelBuilder.build();
    }
}
