package devicestub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

import java.util.Iterator;

import rpc.BackendMethods;

/**
 * Blocking stub of the backend's device service.
 */
public final class DeviceSource extends AbstractBlockingStub<DeviceSource> {
    public DeviceSource(Channel channel, CallOptions options) {
        super(channel, options);
    }

    /**
     * AbstractStub calls build to make the copies that withOptions and withInterceptors return, so
     * those copies keep this class's methods.
     */
    @Override
    protected DeviceSource build(Channel channel, CallOptions options) {
        return new DeviceSource(channel, options);
    }

    /**
     * Blocks the calling thread until the backend answers. A failed call is thrown as
     * StatusRuntimeException.
     */
    public String register(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.REGISTER_DEVICE, getCallOptions(), request);
    }

    public String updateFcmToken(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.UPDATE_FCM_TOKEN, getCallOptions(), request);
    }

    public String updateLastSeen(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.UPDATE_LAST_SEEN, getCallOptions(), request);
    }

    public String updateName(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.UPDATE_NAME, getCallOptions(), request);
    }

    /**
     * hasNext and next block while waiting for each message. The call stays open until the
     * iterator is drained or the call fails.
     */
    public Iterator<String> registerToken(String request) {
        return ClientCalls.blockingServerStreamingCall(getChannel(), BackendMethods.REGISTER_TOKEN, getCallOptions(), request);
    }
}
