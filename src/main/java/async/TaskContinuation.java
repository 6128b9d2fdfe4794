package async;

/** Runs when a task completes, whatever its outcome. */
public interface TaskContinuation {
    /**
     * Must return a TaskResult; a thrown exception fails the chained task.
     */
    Object then(TaskResult task) throws Exception;
}
