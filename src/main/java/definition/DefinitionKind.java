package definition;

import org.koin.core.definition.Kind;

/**
 * Koin's definition kinds: one shared instance, or a new one for each request.
 */
public enum DefinitionKind {
    Singleton(Kind.Singleton),
    Factory(Kind.Factory);

    /**
     * Passed to Koin unchanged: Singleton shares one instance, and Factory makes a new one for
     * each request.
     */
    public final Kind kind;

    DefinitionKind(Kind kind) {
        this.kind = kind;
    }
}
