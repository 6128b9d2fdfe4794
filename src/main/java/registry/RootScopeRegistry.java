package registry;

import org.koin.core.registry.ScopeRegistry;

import qualifier.DefinitionQualifier;

/**
 * Koin's scope registry names: the root scope's qualifier.
 */
public final class RootScopeRegistry {
    /**
     * Built once when the class loads; every use shares this same qualifier.
     */
    public static final DefinitionQualifier rootQualifier = new DefinitionQualifier(ScopeRegistry.Companion.getRootScopeQualifier());

    private RootScopeRegistry() {
    }
}
