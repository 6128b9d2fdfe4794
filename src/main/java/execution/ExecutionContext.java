package execution;

import app.di.MixedDefinitionFactory;

/** A set of elements by key, as a coroutine context is. */
public interface ExecutionContext {
    ContextElement get(ContextKey key);

    Object fold(Object initial, kotlin.jvm.functions.Function2<Object, Object, Object> operation);

    ExecutionContext minusKey(ContextKey key);

    /** The elements of both; those of context replace this one's under the same key. */
    default ExecutionContext plus(ExecutionContext context) {
        // Adding the empty context returns this unchanged. Otherwise the elements of context are
        // folded onto this context from the left.
        return context == EmptyContext.INSTANCE ? this : (ExecutionContext) context.fold(this, new MixedDefinitionFactory(12));
    }
}
