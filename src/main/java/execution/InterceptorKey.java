package execution;

/** The key of the interceptor. */
public final class InterceptorKey implements ContextKey {
    /**
     * Matched by identity. The private constructor keeps this the only instance.
     */
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
