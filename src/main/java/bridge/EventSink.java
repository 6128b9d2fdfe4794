package bridge;

import android.os.Bundle;

/** Receives crash-reporter analytics events. */
public interface EventSink {
    /**
     * Takes one event's parameters as a Bundle.
     */
    void sendAnalytics(Bundle params);
}
