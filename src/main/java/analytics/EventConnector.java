package analytics;

import android.os.Bundle;

/** Logs analytics events from other SDKs under their origin. */
public interface EventConnector {
    /**
     * params may be null; the implementation substitutes an empty Bundle.
     */
    void logEvent(String origin, String name, Bundle params);
}
