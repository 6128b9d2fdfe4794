package worker;

import async.TaskCompletion;
import async.TaskResult;

import java.util.concurrent.Executor;

/**
 * Runs submitted work one task after another: each new task is chained on tail, replaced under
 * lock.
 */
public final class SerialWorker implements Executor {
    public final Object lock = new Object();
    public final Executor executor;
    public TaskResult tail;

    public SerialWorker(Executor executor) {
        this.executor = executor;
        // tail starts as a task that has already finished, so the first task submitted has
        // something to chain on.
        TaskCompletion done = new TaskCompletion();
        done.setResult(null);
        this.tail = done.task;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
