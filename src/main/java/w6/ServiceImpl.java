package w6;

import measurement.AnalyticsService;

/** The measurement service endpoint other apps call. */
public final class ServiceImpl {
    /**
     * Calls from other apps are served through this analytics service.
     */
    public final AnalyticsService analytics;

    public ServiceImpl(AnalyticsService analytics) {
        this.analytics = analytics;
    }
}
