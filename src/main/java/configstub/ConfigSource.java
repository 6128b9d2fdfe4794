package configstub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

import rpc.BackendMethods;

/**
 * Blocking stub of the backend's app config.
 */
public final class ConfigSource extends AbstractBlockingStub<ConfigSource> {
    public ConfigSource(Channel channel, CallOptions options) {
        super(channel, options);
    }

    @Override
    protected ConfigSource build(Channel channel, CallOptions options) {
        // gRPC calls this to copy the stub when options change, so it must return this type.
        return new ConfigSource(channel, options);
    }

    public String getAppConfig(String request) {
        // Blocks the calling thread until the reply arrives; a failed call throws
        // StatusRuntimeException.
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_APP_CONFIG, getCallOptions(), request);
    }
}
