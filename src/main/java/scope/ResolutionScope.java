package scope;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import qualifier.DefinitionQualifier;
import runtime.ClassRef;

/**
 * A Koin scope that definitions resolve their dependencies from.
 */
public final class ResolutionScope {
    public final Scope scope;

    public ResolutionScope(Scope scope) {
        this.scope = scope;
    }

    public Object get(DefinitionQualifier qualifier, Function0 parameters, ClassRef type) {
        return a(qualifier, parameters, type.kotlinClass);
    }

    public Object a(DefinitionQualifier qualifier, Function0 parameters, KClass<?> type) {
        // A null qualifier resolves the unqualified definition of the type, and the parameters are
        // passed on to its factory.
        return scope.get(type, qualifier == null ? null : qualifier.qualifier, parameters);
    }
}
