package settings;

/**
 * One app-config entry: a key and its JSON value (Boolean, Number or String), or null.
 */
public final class Setting {
    public final String key;
    /**
     * Callers must check the type, and null means the entry has no value.
     */
    public final Object value;

    public Setting(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
