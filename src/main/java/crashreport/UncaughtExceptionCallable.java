package crashreport;

import async.TaskCompletion;
import async.TaskResult;

import java.util.concurrent.Callable;

import settings.SettingsProvider;

/**
 * Records the fatal report in the open session, then, once settings are known, finalizes and
 * sends the reports; null settings send nothing.
 */
public final class UncaughtExceptionCallable implements Callable<TaskResult> {
    private final CrashController controller;
    private final long timestampMillis;
    private final Throwable ex;
    private final Thread thread;
    private final SettingsProvider settingsProvider;

    public UncaughtExceptionCallable(CrashController controller, long timestampMillis, Throwable ex, Thread thread, SettingsProvider settingsProvider) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.ex = ex;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public TaskResult call() {
        // Same lock as prepare, so a record is either moved whole or waits in the open session.
        synchronized (controller.openSession) {
            // One entry is millis, thread name and throwable text, space-separated, e.g. "1700
            // main java.lang.IllegalStateException: x".
            controller.openSession.add(timestampMillis + " " + thread.getName() + " " + ex);
        }
        // Continues on the common worker's executor, the same one the reports are then sent on.
        return settingsProvider.getSettingsAsync().continueWithTask(controller.workers.common.executor, settings -> {
            TaskCompletion done = new TaskCompletion();
            // A failed settings task is treated like null settings: the record stays in the open
            // session unsent.
            if (settings.isSuccessful() && settings.getResult() != null) {
                CrashController.prepare(controller);
                controller.reportManager.sendReports(controller.workers.common.executor, null);
            } else {
                android.util.Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            }
            // Always completes with null, so a caller learns only that this step finished, not
            // whether reports were sent.
            done.setResult(null);
            return done.task;
        });
    }
}
