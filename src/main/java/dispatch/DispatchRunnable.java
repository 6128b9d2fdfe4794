package dispatch;

import android.os.Bundle;

import measurement.AnalyticsService;

/** Kind 9: logs an event on the analytics worker; owner is the adapter whose target is the service. */
public final class DispatchRunnable implements Runnable {
    private final app.support.DispatchAdapter owner;
    private final Object first;
    private final Object second;
    private final Object third;
    public final int kind;

    public DispatchRunnable(app.support.DispatchAdapter owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * run casts without checking. owner.target must be an AnalyticsService, and first, second and
     * third must be a String, a String and a Bundle, or run throws ClassCastException.
     */
    @Override
    public void run() {
        ((AnalyticsService) owner.target).logEventNow((String) first, (String) second, (Bundle) third);
    }
}
