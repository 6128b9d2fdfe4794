package ea;

import io.grpc.CallOptions;

/**
 * io.grpc.stub.ClientCalls: c is the call option naming the stub type.
 */
public final class e_2 {
    /**
     * Keys match by identity, not by name, so only this instance reads the option back.
     */
    public static final CallOptions.Key<b_2> c = CallOptions.Key.create("internal-stub-type");
}
