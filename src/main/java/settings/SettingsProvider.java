package settings;

/**
 * What the crash reporter gets its settings from.
 */
public interface SettingsProvider {
}
