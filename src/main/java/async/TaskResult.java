package async;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * A task's outcome: pending until completed once with a result, an exception or cancellation;
 * listeners added before or after completion run on their executors.
 */
public class TaskResult {
    private final Object lock = new Object();
    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    /**
     * Read directly by completeFrom, on a task that is already complete.
     */
    public boolean canceled;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) { return complete; }
    }

    public boolean isSuccessful() {
        synchronized (lock) { return complete && !canceled && exception == null; }
    }

    public Object getResult() {
        synchronized (lock) {
            // Checked in this order: not complete, cancelled, failed. A failure is rethrown
            // wrapped, as the cause.
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new IllegalStateException("Task was cancelled");
            if (exception != null) throw new IllegalStateException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) { return exception; }
    }

    public TaskResult addOnCompleteListener(Executor executor, TaskCompleteListener listener) {
        // Each listener is wrapped to run on its own executor, whether it was added before
        // completion or after.
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (lock) {
            if (!complete) {
                listeners.add(call);
                return this;
            }
        }
        // Run outside the lock: the task is already complete, and the listener may call back into
        // it.
        call.run();
        return this;
    }

    /** The continuation returns the next task, whose outcome the returned task takes on. */
    public TaskResult continueWithTask(Executor executor, TaskContinuation continuation) {
        TaskCompletion next = new TaskCompletion();
        addOnCompleteListener(executor, task -> {
            TaskResult following;
            try {
                following = (TaskResult) continuation.then(task);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (following == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Runnable::run passes the outcome on in the thread that completes following, with no
            // further executor hop.
            following.addOnCompleteListener(Runnable::run, done -> next.task.completeFrom(done));
        });
        return next.task;
    }

    void completeFrom(TaskResult done) {
        // A cancellation passes on as a cancellation, not as a failure.
        if (done.canceled) finish(null, null, true);
        else finish(done.result, done.exception, false);
    }

    void finish(Object value, Exception failure, boolean cancel) {
        ArrayList<Runnable> toRun;
        synchronized (lock) {
            // Completing twice throws. The listeners are taken and cleared under the lock, so each
            // one runs exactly once.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = failure;
            canceled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run after the lock is released.
        for (Runnable listener : toRun) listener.run();
    }
}
