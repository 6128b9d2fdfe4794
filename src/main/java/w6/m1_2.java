package w6;

import java.util.concurrent.Executor;

/** The measurement service's task queue: x runs a task on its worker. */
public final class m1_2 {
    private final Executor worker;

    public m1_2(Executor worker) {
        this.worker = worker;
    }

    public void x(Runnable task) {
        // The task runs on the worker rather than the caller's thread.
        worker.execute(task);
    }
}
