package registration;

import org.koin.core.module.Module;

import instance.FactoryProvider;
import instance.SingletonProvider;

/**
 * A Koin module; definitions are filed under their index key.
 */
public final class DefinitionModule {
    /**
     * False, so definitions in this module are not created eagerly when Koin starts.
     */
    public final Module module = new Module(false);

    public static void register(DefinitionModule definitionModule, String key, SingletonProvider provider) {
        // Both overloads file the provider's factory; single or factory behaviour comes from that
        // factory.
        definitionModule.module.saveMapping(key, provider.factory);
    }

    public static void register(DefinitionModule definitionModule, String key, FactoryProvider provider) {
        definitionModule.module.saveMapping(key, provider.factory);
    }
}
