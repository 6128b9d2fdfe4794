package remote;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

/** Proxy for the remote measurement service's binder. */
public final class RemoteService extends x_2 implements RemoteServiceApi {
    /**
     * Sent as the interface token on every transaction, and it must match the service side.
     */
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    public RemoteService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
