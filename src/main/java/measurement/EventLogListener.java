package measurement;

import android.os.Bundle;

/**
 * A callback for each logged event, given the app, the event name and its parameters.
 */
public interface EventLogListener {
    void logEvent(String appId, String eventName, Bundle params);
}
