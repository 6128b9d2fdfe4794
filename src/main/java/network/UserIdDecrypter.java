package network;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import session.UserSession;

/**
 * Reads the user id the backend answers a call with (the "user-id" header, Base64) into the
 * session.
 */
public final class UserIdDecrypter implements io.grpc.ClientInterceptor {

    @Override
    public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<Q, R>(next.newCall(method, options)) {
            @Override
            public void start(Listener<R> listener, Metadata headers) {
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<R>(listener) {
                    @Override
                    public void onHeaders(Metadata answer) {
                        // The same key ClientInterceptor sends, so the id answered here is the one
                        // sent on later calls.
                        String encoded = answer.get(ClientInterceptor.USER_ID);
                        if (encoded != null) {
                            // A value that isn't valid Base64 makes the decoder throw
                            // IllegalArgumentException inside onHeaders.
                            UserSession.userId = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
                        }
                        // Runs after the update, so the caller's listener already sees the new id.
                        // Ids in trailers are not read.
                        super.onHeaders(answer);
                    }
                }, headers);
            }
        };
    }
}
