package ea;

/**
 * io.grpc.stub.ClientCalls.StubType: the kind of stub a call comes from.
 */
public enum b_2 {
    /**
     * The only stub type here. DeviceGrpcService sets it on its calls.
     */
    BLOCKING
}
