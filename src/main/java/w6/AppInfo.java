package w6;

/** The calling app's identity for measurement calls. */
public final class AppInfo {
    /**
     * The package of the app the measurement calls are made for.
     */
    public final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }
}
