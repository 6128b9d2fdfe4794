package dispatch;

/** The interceptor that runs a context's tasks. */
public interface TaskDispatcher extends execution.Interceptor {
}
