package settings;

/**
 * Settings source shared by the texts repository and controller; the app reads none of its
 * members.
 */
public final class SettingsSource {
}
