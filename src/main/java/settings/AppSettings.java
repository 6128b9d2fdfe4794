package settings;

/** The crash reporter's app settings as fetched at startup. */
public final class AppSettings {
    /**
     * Final, so a new fetch means a new AppSettings object.
     */
    public final boolean collectReports;

    public AppSettings(boolean collectReports) {
        this.collectReports = collectReports;
    }
}
