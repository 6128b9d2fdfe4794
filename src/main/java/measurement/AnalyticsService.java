package measurement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Analytics front: events are logged on its worker thread into the event log. */
public final class AnalyticsService {
    public final MeasurementService measurementService;
    public final List<Object[]> loggedEvents = new ArrayList<>();
    private final Handler worker;

    public AnalyticsService(MeasurementService measurementService, Looper workerLooper) {
        this.measurementService = measurementService;
        this.worker = new Handler(workerLooper);
    }

    public Handler getWorker() {
        return worker;
    }

    /** Runs on the worker: records origin (the app id or a source tag), name and parameters. */
    public void logEventNow(String origin, String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Object[] {origin, name, params});
        }
    }
}
