package locale;

/**
 * Locale settings held by the container; the app reads none of their members.
 */
public final class LocaleSettings {
}
