package device;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import rpc.TextDao;

/**
 * The device service as the app's modules define it, on the device host's channel.
 */
public final class RemoteDeviceRepository extends DeviceGrpcService {

    /**
     * Adds nothing to DeviceGrpcService. The same rule applies: clientInterceptor and
     * userIdDecrypter must not be null.
     */
    public RemoteDeviceRepository(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter) {
        super(dao, clientInterceptor, userIdDecrypter);
    }
}
