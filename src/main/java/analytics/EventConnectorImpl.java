package analytics;

import android.os.Bundle;

import measurement.AnalyticsService;

/** Hands connector events to the analytics service's worker. */
public final class EventConnectorImpl implements EventConnector {
    private final AnalyticsService analytics;

    public EventConnectorImpl(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // Posted to the analytics worker instead of being logged on the calling thread. A null
        // params becomes an empty Bundle.
        analytics.getWorker().post(() -> analytics.logEventNow(origin, name, params == null ? new Bundle() : params));
    }
}
