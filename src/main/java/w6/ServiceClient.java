package w6;

import measurement.MeasurementService;

/** Client of the bound measurement service; binder is null while not connected. */
public final class ServiceClient {
    public final MeasurementService service;
    /**
     * Null while disconnected, so check it before each call through it.
     */
    public ServiceBinder binder;
    public int completedCalls;

    public ServiceClient(MeasurementService service) {
        this.service = service;
    }

    /** Counts a finished remote call, keeping the connection marked in use. */
    public void onCallComplete() {
        // Only ever grows; nothing here resets it.
        completedCalls++;
    }
}
