package async;

/**
 * Called once per registration, on the executor given with it, after completion.
 */
public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
