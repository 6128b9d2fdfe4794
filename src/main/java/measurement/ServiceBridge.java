package measurement;

import base.ServiceComponent;

/** A component of the measurement service; owner is the {@link MeasurementService}. */
public final class ServiceBridge extends ServiceComponent {
    /**
     * owner is passed to ServiceComponent unchanged.
     */
    public ServiceBridge(MeasurementService owner) {
        super(owner);
    }
}
