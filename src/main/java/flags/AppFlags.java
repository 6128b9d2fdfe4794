package flags;

/**
 * Process-wide switches. In silent mode the account check shows no notifications.
 */
public final class AppFlags {
    /**
     * Starts false, so notifications are shown until this is set.
     */
    public static boolean silentMode;

    private AppFlags() {
    }
}
