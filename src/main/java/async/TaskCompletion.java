package async;

/** Completes its task once, with a result or an exception. */
public final class TaskCompletion {
    public final TaskResult task = new TaskResult();

    /**
     * A second setResult or setException throws IllegalStateException, since the task completes
     * only once.
     */
    public void setResult(Object result) {
        task.finish(result, null, false);
    }

    public void setException(Exception e) {
        task.finish(null, e, false);
    }
}
