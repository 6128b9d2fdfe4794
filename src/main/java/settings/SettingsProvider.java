package settings;

import async.TaskResult;

/** Supplies the crash reporter's app settings; the task's result is an {@link AppSettings} or null. */
public interface SettingsProvider {
    /**
     * Callers must handle a null result when no settings are available.
     */
    TaskResult getSettingsAsync();
}
