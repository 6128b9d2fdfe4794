package params;

import org.koin.core.parameter.ParametersHolder;

/**
 * The parameters Koin hands to a definition.
 */
public final class DefinitionParameters {
    /**
     * Held as given: the constructor neither copies it nor checks it for null.
     */
    public final ParametersHolder holder;

    public DefinitionParameters(ParametersHolder holder) {
        this.holder = holder;
    }
}
