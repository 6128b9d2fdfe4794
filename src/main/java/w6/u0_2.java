package w6;

import measurement.Diagnostics;
import measurement.LogLevelRegistry;

/** The measurement diagnostics as the app receiver logs to them: t the error log, y the verbose log. */
public final class u0_2 {
    public final Level t;
    public final Level y;

    public u0_2(Diagnostics diagnostics) {
        // t writes to the error log and y to the verbose log. Both wrap registries read once at
        // construction.
        this.t = new Level(diagnostics.error);
        this.y = new Level(diagnostics.verbose);
    }

    public static final class Level {
        private final LogLevelRegistry registry;

        Level(LogLevelRegistry registry) {
            this.registry = registry;
        }

        public void a(String message) {
            // The message is passed to this level's registry as it is.
            registry.log(message);
        }
    }
}
