package rpc;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;

import java.util.concurrent.TimeUnit;

/**
 * The backend channel: a ManagedChannel handing every call on to the one grpc-okhttp built.
 */
public final class TextDao extends ManagedChannel {
    public final ManagedChannel channel;

    public TextDao(ManagedChannel channel) {
        this.channel = channel;
    }

    @Override
    public <Q, R> ClientCall<Q, R> newCall(MethodDescriptor<Q, R> method, CallOptions options) {
        // Every call goes to the inner channel unchanged.
        return channel.newCall(method, options);
    }

    @Override
    public String authority() {
        return channel.authority();
    }

    @Override
    public ManagedChannel shutdown() {
        channel.shutdown();
        // Returns this wrapper rather than the inner channel, so callers keep a single handle.
        return this;
    }

    @Override
    public boolean isShutdown() {
        return channel.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return channel.isTerminated();
    }

    @Override
    public ManagedChannel shutdownNow() {
        // Calls already in flight on the inner channel are cancelled.
        channel.shutdownNow();
        return this;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Waits on the inner channel, which holds all the calls.
        return channel.awaitTermination(timeout, unit);
    }
}
