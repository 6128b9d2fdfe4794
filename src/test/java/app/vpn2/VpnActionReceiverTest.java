package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountserver.AccountServer;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;

import config.LocalConfigRepository;

import events.EventType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J6 (kind 0, the ping loop) and J7 (kind 1, the account check), registered as the program does at start. */
@RunWith(RobolectricTestRunner.class)
public class VpnActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;
    private Broadcasts broadcasts;

    @Before
    public void setUp() throws Exception {
        server = new AccountServer();
        server.addUser("ana", 2, "2099-01-31");
        System.setProperty("account.address", server.address());
        LocalConfigRepository configs = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(LocalConfigRepository.class), null, null);
        configs.saveConfigs(new JSONObject("{\"configs\":[{\"name\":\"T\",\"protocol\":\"SSH\",\"username\":\"ana\",\"server\":{\"host\":\"127.0.0.1\"}}]}"));
        configs.selectProfile("T");
        broadcasts = new Broadcasts(app);
    }

    @After
    public void tearDown() {
        Broadcasts.send(app, EventType.MSG_STATE_STOP);
        System.clearProperty("account.address");
        server.close();
    }

    private static VpnActionReceiver register(Context context, int kind) {
        VpnActionReceiver receiver = new VpnActionReceiver(kind);
        context.registerReceiver(receiver, new IntentFilter("DT_ACTION_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    @Test
    public void connectedStartsThePingLoopAndDisconnectStopsItWith00() throws Exception {
        VpnState.context = app;
        VpnState.receiver = register(app, 0);

        Broadcasts.send(app, EventType.MSG_STATE_RUNNING);
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_PING_RESULT");
        assertTrue(result, result.matches(".* \\d+"));
        assertTrue(VpnState.running);

        Broadcasts.send(app, EventType.MSG_STATE_STOP);
        assertTrue(broadcasts.seen.contains("DT_ACTION_ACTIVITY MSG_PING_RESULT 00"));
        assertFalse(VpnState.running);
        assertNull(VpnState.pingFuture);
        assertNull(VpnState.receiver);
        assertNull(VpnState.context);
    }

    @Test
    public void connectedChecksTheUserAndReportsTheAccountOnce() throws Exception {
        VpnController.appContext = app;
        VpnController.receiver = register(app, 1);

        Broadcasts.send(app, EventType.MSG_STATE_START_SUCCESS);
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_CHECKUSER_RESULT");
        assertEquals("ana", new JSONObject(result.substring(result.indexOf('{'))).getString("username"));
        assertTrue(broadcasts.seen.contains("DT_ACTION_ACTIVITY MSG_CHECKUSER_STARTED "));
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000));
        for (int i = 0; i < 100 && VpnController.receiver != null; i++) {
            Thread.sleep(50);
        }
        assertNull(VpnController.receiver);
        assertNull(VpnController.appContext);
    }
}
