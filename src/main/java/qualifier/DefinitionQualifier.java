package qualifier;

import org.koin.core.qualifier.Qualifier;

/**
 * A Koin qualifier: the scope a definition belongs to.
 */
public final class DefinitionQualifier {
    /**
     * Held as given; this wrapper adds no behaviour of its own.
     */
    public final Qualifier qualifier;

    public DefinitionQualifier(Qualifier qualifier) {
        this.qualifier = qualifier;
    }
}
