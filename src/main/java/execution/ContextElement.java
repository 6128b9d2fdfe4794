package execution;

/** A context of one element, under its own key. */
public interface ContextElement extends ExecutionContext {
    ContextKey getKey();

    @Override
    default ContextElement get(ContextKey key) {
        // Keys compare by identity, so each key must be a single shared instance.
        return getKey() == key ? this : null;
    }

    @Override
    default Object fold(Object initial, kotlin.jvm.functions.Function2<Object, Object, Object> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    default ExecutionContext minusKey(ContextKey key) {
        // Removing its own key leaves the empty context. Removing any other key returns the
        // element unchanged.
        return getKey() == key ? EmptyContext.INSTANCE : this;
    }
}
