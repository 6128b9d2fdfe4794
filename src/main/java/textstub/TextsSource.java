package textstub;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

import rpc.BackendMethods;

/**
 * Blocking stub of the backend's texts.
 */
public final class TextsSource extends AbstractBlockingStub<TextsSource> {
    public TextsSource(Channel channel, CallOptions options) {
        super(channel, options);
    }

    @Override
    protected TextsSource build(Channel channel, CallOptions options) {
        // Stub option methods return new stubs through this, so it must build a TextsSource.
        return new TextsSource(channel, options);
    }

    public String getVersion(String request) {
        // Blocks the calling thread until the backend answers, and failures surface as
        // StatusRuntimeException.
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_TEXTS_VERSION, getCallOptions(), request);
    }

    public String getTexts(String request) {
        return ClientCalls.blockingUnaryCall(getChannel(), BackendMethods.GET_TEXTS, getCallOptions(), request);
    }
}
