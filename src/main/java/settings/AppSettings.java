package settings;

/**
 * The crash reporter's settings as handed to it at app start; it reads none of their members.
 */
public final class AppSettings {
}
