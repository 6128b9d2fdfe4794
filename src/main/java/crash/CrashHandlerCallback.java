package crash;

import settings.SettingsProvider;

/** Called by the uncaught-exception handler before the previous handler runs. */
public interface CrashHandlerCallback {
    /**
     * thread is where ex escaped; the previous handler runs only after this returns.
     */
    void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex);
}
