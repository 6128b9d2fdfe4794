package backend;

/*
 * Stand-in for the app's backend (alpha|bravo|charlie|delta.service.example:443): a small gRPC
 * server on this machine's loopback with the methods of rpc.BackendMethods. It keeps what devices
 * send (registrations, push tokens, last seen, names) and answers the list calls from its content.
 * Point the app at it with the system property backend.address=127.0.0.1:<port>.
 */

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import network.ClientInterceptor;

import org.json.JSONObject;

import rpc.BackendMethods;

public final class BackendServer {
    /** What the list calls answer: "cdns", "categories", "configs", "appconfig", "texts/<lang>". */
    public final Map<String, String> content = new ConcurrentHashMap<>();
    /** Each device by id, with what it last sent: userId, name, token, description, lastSeen. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** Tokens registered without a device, in arrival order. */
    public final java.util.List<String> tokens = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final Context.Key<String> USER = Context.key("user-id");
    private Server server;

    public BackendServer start(int port) throws IOException {
        ServerServiceDefinition.Builder service = ServerServiceDefinition.builder("backend");
        unary(service, BackendMethods.GET_CDNS, request -> content.getOrDefault("cdns", "[]"));
        unary(service, BackendMethods.GET_CATEGORIES, request -> content.getOrDefault("categories", "[]"));
        unary(service, BackendMethods.GET_CONFIGS, request -> content.getOrDefault("configs", "{}"));
        unary(service, BackendMethods.GET_APP_CONFIG, request -> content.getOrDefault("appconfig", "{}"));
        unary(service, BackendMethods.GET_TEXTS, request -> texts(request).optJSONArray("items").toString());
        unary(service, BackendMethods.GET_TEXTS_VERSION, request -> new JSONObject().put("version", texts(request).optInt("version")).toString());
        unary(service, BackendMethods.REGISTER_DEVICE, request -> keep(request, "userId", "name"));
        unary(service, BackendMethods.UPDATE_FCM_TOKEN, request -> keep(request, "userId", "token"));
        unary(service, BackendMethods.UPDATE_NAME, request -> keep(request, "description", "name"));
        unary(service, BackendMethods.UPDATE_LAST_SEEN, request -> {
            keep(request, "userId");
            devices.get(new JSONObject(request).getString("deviceId")).put("lastSeen", System.currentTimeMillis());
            return "{}";
        });
        service.addMethod(BackendMethods.REGISTER_TOKEN, ServerCalls.asyncServerStreamingCall((String request, StreamObserver<String> answers) -> {
            try {
                tokens.add(new JSONObject(request).getString("token"));
                answers.onNext(new JSONObject().put("registered", true).toString());
                answers.onCompleted();
            } catch (Exception e) {
                answers.onError(Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
            }
        }));
        server = OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), InsecureServerCredentials.create())
                .addService(ServerInterceptors.intercept(service.build(), new UserHeader()))
                .build()
                .start();
        return this;
    }

    public int port() {
        return server.getPort();
    }

    public void stop() throws InterruptedException {
        server.shutdownNow().awaitTermination();
    }

    private JSONObject texts(String request) throws Exception {
        String stored = content.get("texts/" + new JSONObject(request).optString("lang"));
        return new JSONObject(stored == null ? "{\"version\":0,\"items\":[]}" : stored);
    }

    // Stores the named fields of the request on its device; a call without a device id is refused.
    private String keep(String request, String... fields) throws Exception {
        JSONObject sent = new JSONObject(request);
        JSONObject device = devices.computeIfAbsent(sent.getString("deviceId"), id -> new JSONObject());
        synchronized (device) {
            for (String field : fields) {
                device.put(field, sent.opt(field));
            }
            String user = USER.get();
            if (user != null) {
                device.put("caller", user);
            }
        }
        return "{}";
    }

    private interface Handler {
        String answer(String request) throws Exception;
    }

    private static void unary(ServerServiceDefinition.Builder service, MethodDescriptor<String, String> method, Handler handler) {
        service.addMethod(method, ServerCalls.asyncUnaryCall((String request, StreamObserver<String> answer) -> {
            try {
                answer.onNext(handler.answer(request));
                answer.onCompleted();
            } catch (Exception e) {
                answer.onError(Status.INVALID_ARGUMENT.withDescription(String.valueOf(e.getMessage())).asRuntimeException());
            }
        }));
    }

    // Reads the caller's user id (the "user-id" header) into the call's context.
    private static final class UserHeader implements ServerInterceptor {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
            String encoded = headers.get(ClientInterceptor.USER_ID);
            String user = encoded == null ? null : new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            return Contexts.interceptCall(Context.current().withValue(USER, user), call, headers, next);
        }
    }
}
