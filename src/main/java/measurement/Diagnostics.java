package measurement;

import android.util.Log;

/** The measurement log levels; the service and unmonitored variants keep their own entries. */
public final class Diagnostics {
    /**
     * Each variant is its own instance at the same priority, so they look alike in the Android
     * log.
     */
    public final LogLevelRegistry error = new LogLevelRegistry(Log.ERROR);
    public final LogLevelRegistry errorForService = new LogLevelRegistry(Log.ERROR);
    public final LogLevelRegistry errorUnmonitored = new LogLevelRegistry(Log.ERROR);
    public final LogLevelRegistry warning = new LogLevelRegistry(Log.WARN);
    public final LogLevelRegistry warningForService = new LogLevelRegistry(Log.WARN);
    public final LogLevelRegistry warningUnmonitored = new LogLevelRegistry(Log.WARN);
    public final LogLevelRegistry info = new LogLevelRegistry(Log.INFO);
    /**
     * Only error and warning have service and unmonitored variants.
     */
    public final LogLevelRegistry debug = new LogLevelRegistry(Log.DEBUG);
    public final LogLevelRegistry verbose = new LogLevelRegistry(Log.VERBOSE);
}
