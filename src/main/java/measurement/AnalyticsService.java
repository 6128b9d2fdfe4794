package measurement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w6.AppInfo;

/** Analytics front: events are logged on its worker thread into the event log. */
public final class AnalyticsService {
    public final MeasurementService measurementService;
    /**
     * Guarded by its own monitor, so read it only inside synchronized (loggedEvents).
     */
    public final List<Object[]> loggedEvents = new ArrayList<>();
    private final Handler worker;

    public AnalyticsService(MeasurementService measurementService, Looper workerLooper) {
        this.measurementService = measurementService;
        // Anything posted to this Handler runs on workerLooper's thread.
        this.worker = new Handler(workerLooper);
    }

    /** Trigger URIs waiting per app, as bundles. */
    public final Map<String, List<Bundle>> triggerUris = new HashMap<>();

    public Handler getWorker() {
        return worker;
    }

    /** Runs on the worker: records origin (the app id or a source tag), name and parameters. */
    public void logEventNow(String origin, String name, Bundle params) {
        synchronized (loggedEvents) {
            loggedEvents.add(new Object[] {origin, name, params});
        }
    }

    public void ensureReady() {
        // Throws IllegalStateException when there is no measurement service.
        MeasurementService.checkInitialized(measurementService);
    }

    public Diagnostics diagnostics() {
        // Throws IllegalStateException while diagnostics is null.
        MeasurementService.checkInitialized(measurementService.diagnostics);
        return measurementService.diagnostics;
    }

    /** The app's waiting trigger URIs, handed over once. */
    public List<Bundle> getTriggerUris(Bundle request, AppInfo app) {
        synchronized (triggerUris) {
            // remove hands the list over and clears the entry, so a second call for the app gets
            // an empty list.
            List<Bundle> uris = triggerUris.remove(app.packageName);
            // The caller always gets a list, new and empty when nothing waits.
            return uris == null ? new ArrayList<>() : uris;
        }
    }
}
