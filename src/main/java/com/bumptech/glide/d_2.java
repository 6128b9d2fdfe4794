package com.bumptech.glide;

/**
 * The running pdnsd helper process and the thread draining its output; g makes a task already
 * completed with a result.
 */
public final class d_2 {
    public static Process a;
    public static Thread b;

    private d_2() {
    }

    public static async.TaskResult g(Object result) {
        async.TaskCompletion completion = new async.TaskCompletion();
        completion.setResult(result);
        return completion.task;
    }
}
