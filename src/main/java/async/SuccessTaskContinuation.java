package async;

/** Runs on a task's successful result and returns the next task. */
public interface SuccessTaskContinuation {
    /**
     * result is what getResult gave for the task that succeeded.
     */
    TaskResult handleSettings(Object result);
}
