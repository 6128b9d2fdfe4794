package execution;

/** The element that decides where work runs; kept outermost when contexts are joined. */
public interface Interceptor extends ContextElement {
    @Override
    default ContextKey getKey() {
        // All interceptors share one key, so a context holds at most one interceptor.
        return InterceptorKey.INSTANCE;
    }
}
