package nd;

import org.koin.core.registry.ScopeRegistry;

import scope.ResolutionScope;

/**
 * Koin's scope registry, with its root scope as {@code b}.
 */
public final class a_2 {
    public final ScopeRegistry registry;
    public final ResolutionScope b;

    public a_2(ScopeRegistry registry) {
        this.registry = registry;
        this.b = new ResolutionScope(registry.getRootScope());
    }
}
