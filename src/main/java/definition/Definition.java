package definition;

import java.util.Collections;

import org.koin.core.definition.BeanDefinition;

import functions.BinaryFunction;
import params.DefinitionParameters;
import qualifier.DefinitionQualifier;
import runtime.ClassRef;
import scope.ResolutionScope;

/**
 * A Koin bean definition: the factory is called with the resolving scope and the parameters.
 */
public final class Definition {
    public final BeanDefinition<Object> beanDefinition;

    public Definition(DefinitionQualifier scopeQualifier, ClassRef type, BinaryFunction factory, DefinitionKind kind) {
        // Koin's scope and parameters are wrapped in this app's types before the factory runs; the
        // empty list means no secondary types, so only the main type resolves it.
        this.beanDefinition = new BeanDefinition<>(scopeQualifier.qualifier, type.kotlinClass, null,
                (scope, parameters) -> factory.invoke(new ResolutionScope(scope), new DefinitionParameters(parameters)),
                kind.kind, Collections.emptyList());
    }
}
