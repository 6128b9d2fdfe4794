package measurement;

import android.util.Log;

/**
 * One log level of the measurement diagnostics: writes the message and its arguments to the
 * Android log at its priority.
 */
public final class LogLevelRegistry {
    public final int priority;

    public LogLevelRegistry(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        write(message, null, null, null);
    }

    public void logWithArg(String message, Object arg) {
        write(message, arg, null, null);
    }

    /** The message comes last in this overload. */
    public void logWithTwoArgs(Object arg1, Object arg2, String message) {
        write(message, arg1, arg2, null);
    }

    public void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        write(message, arg1, arg2, arg3);
    }

    private void write(String message, Object arg1, Object arg2, Object arg3) {
        // A null message prints as empty text instead of "null".
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (Object arg : new Object[] {arg1, arg2, arg3}) {
            // Null arguments are skipped, so ("msg", "a", null, "c") prints as "msg: a: c".
            if (arg != null) text.append(": ").append(arg);
        }
        // Every level writes under the one tag "FA".
        Log.println(priority, "FA", text.toString());
    }
}
