package crashreport;

import async.TaskResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Waits for a task, at most four seconds, and returns its result or throws its failure. */
public final class TaskAwait {
    private TaskAwait() {}

    public static Object await(TaskResult task) throws InterruptedException, TimeoutException, ExecutionException {
        CountDownLatch latch = new CountDownLatch(1);
        // Runnable::run calls the listener on the completing thread, so opening the latch needs no
        // other executor.
        task.addOnCompleteListener(Runnable::run, done -> latch.countDown());
        // After four seconds a TimeoutException is thrown; the task itself is not stopped.
        if (!latch.await(4, TimeUnit.SECONDS)) throw new TimeoutException();
        if (task.isSuccessful()) return task.getResult();
        // A canceled task carries no failure, so it gets its own CancellationException.
        if (task.canceled) throw new java.util.concurrent.CancellationException("Task is already canceled");
        throw new ExecutionException(task.getException());
    }
}
