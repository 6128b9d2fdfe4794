package log;

/**
 * The app's log, as the DI container hands it out; Translator is the one implementation.
 */
public interface Localizer {
    /**
     * args fill the key's text when the main screen formats the entry.
     */
    void log(String key, Object... args);
}
