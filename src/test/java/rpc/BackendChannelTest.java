package rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appconfig.RemoteAppConfigRepository;

import backend.BackendServer;

import cdn.RemoteCdnRepository;

import device.RemoteDeviceRepository;
import device.TokenStream;

import f5.DeviceInfo;

import io.grpc.StatusRuntimeException;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import network.ClientInterceptor;
import network.UserIdDecrypter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import session.UserSession;

/**
 * The backend channel as AppModules.createEndpoint builds it, against the backend stand-in.
 */
public class BackendChannelTest {
    private BackendServer backend;
    private final List<TextDao> channels = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        // Every endpoint, whatever host it names, reaches the local backend through this property;
        // the named host remains the authority.
        System.setProperty("backend.address", "127.0.0.1:" + backend.port());
        // userId is static, so it is cleared before and after each test to keep one test's user
        // out of the next.
        UserSession.userId = null;
    }

    @After
    public void stopBackend() throws Exception {
        // Channels are shut down before the backend stops.
        channels.forEach(TextDao::shutdownNow);
        backend.stop();
        System.clearProperty("backend.address");
        UserSession.userId = null;
    }

    // The steps of AppModules.createEndpoint.
    private TextDao endpoint(String host) {
        // ":443" is only part of the authority; the connection goes to backend.address.
        ChannelBuilder builder = new ChannelBuilder(host + ":443");
        // Set and committed before build, in the same order as AppModules.createEndpoint.
        builder.settings.mode = 1;
        builder.settings.commit();
        TextDao channel = (TextDao) builder.build();
        channels.add(channel);
        return channel;
    }

    @Test
    public void listsComeFromTheBackend() {
        backend.content.put("cdns", "[{\"name\":\"edge\"}]");
        backend.content.put("appconfig", "{\"APP_ALERT_SOUND_ENABLED\":true}");
        RemoteCdnRepository cdns = new RemoteCdnRepository(endpoint("alpha.service.example"), new ClientInterceptor(), new UserIdDecrypter());
        RemoteAppConfigRepository appConfig = new RemoteAppConfigRepository(endpoint("delta.service.example"), new ClientInterceptor(), new UserIdDecrypter());

        assertEquals("[{\"name\":\"edge\"}]", cdns.getCdns());
        assertEquals("{\"APP_ALERT_SOUND_ENABLED\":true}", appConfig.getAppConfig());
        // The authority stays the named host and port, not the local backend address.
        assertEquals("alpha.service.example:443", cdns.dao.authority());
    }

    @Test
    public void deviceCallsAreKeptWithTheCallersUser() throws Exception {
        UserSession.userId = "user-7";
        RemoteDeviceRepository devices = new RemoteDeviceRepository(endpoint("charlie.service.example"), new ClientInterceptor(), new UserIdDecrypter());

        devices.register(new DeviceInfo("device-1", "user-7", "Maker Phone"));
        devices.registerFcmToken("device-1", "user-7", "token-1");
        devices.updateLastSeen("device-1", "user-7");

        JSONObject kept = backend.devices.get("device-1");
        assertEquals("Maker Phone", kept.getString("name"));
        assertEquals("token-1", kept.getString("token"));
        // "caller" is the user the backend saw on the calls, taken from UserSession.userId set
        // above.
        assertEquals("user-7", kept.getString("caller"));
        assertTrue(kept.has("lastSeen"));
    }

    @Test
    public void tokenRegistrationStreamsTheAnswers() throws Exception {
        RemoteDeviceRepository devices = new RemoteDeviceRepository(endpoint("charlie.service.example"), new ClientInterceptor(), new UserIdDecrypter());

        TokenStream stream = devices.registerToken("token-2");
        List<String> answers = new ArrayList<>();
        // runBlocking collects the whole flow, returning only when the server ends the stream, so
        // answers holds every response.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(stream.responses, answers, continuation));

        assertEquals(List.of("{\"registered\":true}"), answers);
        assertEquals(List.of("token-2"), backend.tokens);
    }

    @Test(expected = StatusRuntimeException.class)
    public void aCallWithTheBackendDownFails() throws Exception {
        RemoteDeviceRepository devices = new RemoteDeviceRepository(endpoint("charlie.service.example"), new ClientInterceptor(), new UserIdDecrypter());
        // The channel is built but nothing listens any more; the call throws
        // StatusRuntimeException, which the test expects.
        backend.stop();

        devices.registerFcmToken("device-3", "user-3", "token-3");
    }
}
