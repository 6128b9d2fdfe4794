package device;

import checks.KotlinChecks;

import devicestub.DeviceSource;

import f5.DeviceInfo;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

import rpc.TextDao;
import io.grpc.CallOptions;

/**
 * The backend's device service: registers this device, its push token and when it was last seen.
 */
public class DeviceGrpcService {
    public final TextDao dao;
    public final ClientInterceptor clientInterceptor;
    public final UserIdDecrypter userIdDecrypter;
    private DeviceSource source;

    public DeviceGrpcService(TextDao dao, ClientInterceptor clientInterceptor, UserIdDecrypter userIdDecrypter) {
        // dao is not checked here. Only the interceptor and the decrypter must be non-null.
        KotlinChecks.checkNotNull("clientInterceptor", clientInterceptor);
        KotlinChecks.checkNotNull("userIdDecrypter", userIdDecrypter);
        this.dao = dao;
        this.clientInterceptor = clientInterceptor;
        this.userIdDecrypter = userIdDecrypter;
    }

    public void register(DeviceInfo info) throws JSONException {
        // Each request is a JSON object string. JSONObject.put with a null value removes the key,
        // so a null field is left out of the request.
        source().register(new JSONObject().put("deviceId", info.deviceId).put("userId", info.userId).put("name", info.name).toString());
    }

    public void registerFcmToken(String deviceId, String userId, String token) throws JSONException {
        source().updateFcmToken(new JSONObject().put("deviceId", deviceId).put("userId", userId).put("token", token).toString());
    }

    public void updateLastSeen(String deviceId, String userId) throws JSONException {
        source().updateLastSeen(new JSONObject().put("deviceId", deviceId).put("userId", userId).toString());
    }

    public void updateName(String deviceId, String description, String name) throws JSONException {
        source().updateName(new JSONObject().put("deviceId", deviceId).put("description", description).put("name", name).toString());
    }

    /**
     * The request is built once. The backend call is only made when the returned flow is
     * collected.
     */
    public TokenStream registerToken(String token) throws JSONException {
        String request = new JSONObject().put("token", token).toString();
        // The lambda defers the call. Each iterator(), and so each collection of the flow, opens a
        // new streaming call with the same request.
        Iterable<String> answers = () -> source().registerToken(request);
        // flowOn moves the blocking iterator onto the IO dispatcher, so a collector on the main
        // thread does not block waiting for messages.
        return new TokenStream(FlowKt.flowOn(FlowKt.asFlow(answers), Dispatchers.getIO()));
    }

    /**
     * Synchronized so that concurrent callers build the stub only once. withInterceptors returns a
     * new stub on each call, so the cached stub itself never gets interceptors added.
     */
    private synchronized DeviceSource source() {
        if (source == null) {
            // Marks the calls as coming from a blocking stub.
            source = new DeviceSource(dao, CallOptions.DEFAULT.withOption(ea.e_2.c, ea.b_2.BLOCKING));
        }
        return source.withInterceptors(clientInterceptor, userIdDecrypter);
    }
}
