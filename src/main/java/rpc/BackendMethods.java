package rpc;

import io.grpc.MethodDescriptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * The backend's methods. Every message is JSON text, sent as UTF-8 bytes.
 */
public final class BackendMethods {
    /**
     * Both directions carry raw UTF-8 text. Nothing is parsed as JSON here, so any string passes.
     */
    public static final MethodDescriptor.Marshaller<String> JSON = new MethodDescriptor.Marshaller<String>() {
        @Override
        public InputStream stream(String value) {
            return new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String parse(InputStream stream) {
            try {
                // The whole message is read into memory before decoding.
                return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A marshaller cannot throw checked exceptions, so the I/O failure is wrapped
                // unchecked.
                throw new UncheckedIOException(e);
            }
        }
    };

    /**
     * Full names take the form service/method. Requests and responses share the one JSON
     * marshaller.
     */
    public static final MethodDescriptor<String, String> GET_CDNS = unary("backend/GetCdns");
    public static final MethodDescriptor<String, String> GET_CATEGORIES = unary("backend/GetCategories");
    public static final MethodDescriptor<String, String> GET_CONFIGS = unary("backend/GetConfigs");
    public static final MethodDescriptor<String, String> GET_APP_CONFIG = unary("backend/GetAppConfig");
    public static final MethodDescriptor<String, String> GET_TEXTS_VERSION = unary("backend/GetVersion");
    public static final MethodDescriptor<String, String> GET_TEXTS = unary("backend/GetTexts");
    public static final MethodDescriptor<String, String> REGISTER_DEVICE = unary("backend/Register");
    public static final MethodDescriptor<String, String> UPDATE_FCM_TOKEN = unary("backend/UpdateFcmToken");
    public static final MethodDescriptor<String, String> UPDATE_LAST_SEEN = unary("backend/UpdateLastSeen");
    public static final MethodDescriptor<String, String> UPDATE_NAME = unary("backend/UpdateName");
    /**
     * The only server-streaming method: one request, and any number of responses.
     */
    public static final MethodDescriptor<String, String> REGISTER_TOKEN = MethodDescriptor.newBuilder(JSON, JSON)
            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
            .setFullMethodName("backend/RegisterToken")
            .build();

    /**
     * Every other method is unary: one request and one response.
     */
    private static MethodDescriptor<String, String> unary(String name) {
        return MethodDescriptor.newBuilder(JSON, JSON)
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(name)
                .build();
    }
}
