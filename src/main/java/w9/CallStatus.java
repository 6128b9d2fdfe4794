package w9;

import io.grpc.Status;

/** The call statuses the transport reports (grpc-api's {@link Status}). */
public final class CallStatus {
    /**
     * Shared grpc constants: withDescription and withCause return new statuses and leave these
     * unchanged.
     */
    public static final Status UNAVAILABLE = Status.UNAVAILABLE;
    public static final Status INTERNAL = Status.INTERNAL;

    private CallStatus() {}
}
