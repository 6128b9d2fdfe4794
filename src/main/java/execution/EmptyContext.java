package execution;

/** The context without elements. */
public final class EmptyContext implements ExecutionContext {
    /**
     * The only instance. Other code tests for emptiness with ==, so no second instance may exist.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, kotlin.jvm.functions.Function2<Object, Object, Object> operation) {
        // There are no elements, so the operation is never called.
        return initial;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        // Adding to the empty context returns the other context as is, with no copy.
        return context;
    }

    @Override
    public String toString() {
        return "EmptyContext";
    }
}
