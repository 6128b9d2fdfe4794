package api;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

import rpc.BackendMethods;

/**
 * Blocking stub of the backend's lists: CDNs, categories and configs.
 */
public final class DaoSource extends AbstractBlockingStub<DaoSource> {
    public DaoSource(Channel channel, CallOptions options) {
        super(channel, options);
    }

    /**
     * The stub calls build when options change, as with withDeadline, so each copy keeps this
     * type.
     */
    @Override
    protected DaoSource build(Channel channel, CallOptions options) {
        return new DaoSource(channel, options);
    }

    public String getCdns(String request) {
        // Blocks the calling thread until the reply; gRPC failures arrive as
        // StatusRuntimeException.
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_CDNS, getCallOptions(), request);
    }

    public String getCategories(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_CATEGORIES, getCallOptions(), request);
    }

    public String getConfigs(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_CONFIGS, getCallOptions(), request);
    }
}
