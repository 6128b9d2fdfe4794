package app.tasks;

import app.tasks.model.Task;

public final class EmptyTasks {
    /**
     * One shared empty array, so callers need not allocate their own.
     */
    public static final Task[] EMPTY = new Task[0];

    private EmptyTasks() {
    }
}
