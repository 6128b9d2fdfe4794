package com.bumptech.glide;

/**
 * The running pdnsd helper process and the thread draining its output; completedTask makes a task already
 * completed with a result.
 */
public final class PdnsdHelper {
    /**
     * Static, so this holds one pdnsd process at a time.
     */
    public static Process process;
    public static Thread logThread;

    private PdnsdHelper() {
    }

    public static async.TaskResult completedTask(Object result) {
        async.TaskCompletion completion = new async.TaskCompletion();
        // The result is set before the task is handed out, so callers get it already completed.
        completion.setResult(result);
        return completion.task;
    }
}
