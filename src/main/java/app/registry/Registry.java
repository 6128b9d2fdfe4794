package app.registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the name-to-value maps the background tasks keep.
 */
public final class Registry {
    public static final Registry instance = new Registry();

    private Registry() {
    }

    public Map<String, Object> create() {
        // Insertion order is kept, so entries iterate in the order they were added.
        return new LinkedHashMap<>();
    }
}
