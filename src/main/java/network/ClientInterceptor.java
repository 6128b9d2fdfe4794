package network;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import session.UserSession;

/**
 * Adds the session's user id to every backend call, in the "user-id" header (Base64), once there
 * is one.
 */
public final class ClientInterceptor implements io.grpc.ClientInterceptor {
    public static final Metadata.Key<String> USER_ID = Metadata.Key.of("user-id", Metadata.ASCII_STRING_MARSHALLER);

    @Override
    public <Q, R> ClientCall<Q, R> interceptCall(MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<Q, R>(next.newCall(method, options)) {
            @Override
            public void start(Listener<R> listener, Metadata headers) {
                // Read when each call starts, so a later sign-in applies from the next call.
                String userId = UserSession.userId;
                // Before there is an id, the header is left out rather than sent empty.
                if (userId != null) {
                    // Base64 keeps any UTF-8 id within ASCII header rules; for example, "ab"
                    // becomes "YWI=".
                    headers.put(USER_ID, Base64.getEncoder().encodeToString(userId.getBytes(StandardCharsets.UTF_8)));
                }
                super.start(listener, headers);
            }
        };
    }
}
