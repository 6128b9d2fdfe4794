package w9;

import io.grpc.Status;
import io.grpc.StatusException;

/** A failure carrying the status the transport closes with. */
public final class CallStatusException extends StatusException {
    public final Status status;

    public CallStatusException(Status status) {
        super(status);
        // The same status that getStatus returns, also kept as a field.
        this.status = status;
    }
}
