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
import android.content.Intent;
import android.os.Looper;

import com.taldalio.service.SshVpnService;

import config.LocalConfigRepository;

import events.EventType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J6 (kind 0, the ping loop) and J7 (kind 1, the account check), registered by the service's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VpnActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountServer server;
    private Broadcasts broadcasts;
    private SshVpnService service;

    @Before
    public void setUp() throws Exception {
        server = new AccountServer();
        server.addUser("ana", 2, "2099-01-31");
        System.setProperty("account.address", server.address());
        LocalConfigRepository configs = Container.configs(app);
        configs.saveConfigs(new JSONObject("{\"configs\":[{\"name\":\"T\",\"protocol\":\"SSH\",\"username\":\"ana\",\"server\":{\"host\":\"127.0.0.1\"}}]}"));
        configs.selectProfile("T");
        broadcasts = new Broadcasts(app);
        service = Robolectric.buildService(SshVpnService.class).create().get();
        service.onStartCommand(new Intent("START_VPN_SERVICE"), 0, 1);
    }

    @After
    public void tearDown() {
        service.stopVpn();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("account.address");
        server.close();
    }

    @Test
    public void connectedStartsThePingLoopAndDisconnectStopsItWith00() throws Exception {
        Broadcasts.send(app, EventType.MSG_STATE_RUNNING);
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_PING_RESULT");
        assertTrue(result, result.matches(".* \\d+"));
        assertTrue(VpnState.running);

        service.stopVpn();
        broadcasts.await("DT_ACTION_ACTIVITY MSG_PING_RESULT 00");
        assertFalse(VpnState.running);
        assertNull(VpnState.pingFuture);
        assertNull(VpnState.receiver);
        assertNull(VpnState.context);
    }

    @Test
    public void connectedChecksTheUserAndReportsTheAccountOnce() throws Exception {
        Broadcasts.send(app, EventType.MSG_STATE_START_SUCCESS);
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_CHECKUSER_RESULT");
        assertEquals("ana", new JSONObject(result.substring(result.indexOf('{'))).getString("username"));
        assertTrue(broadcasts.seen.contains("DT_ACTION_ACTIVITY MSG_CHECKUSER_STARTED "));
        for (int i = 0; i < 100 && VpnController.receiver != null; i++) {
            Thread.sleep(50);
        }
        assertNull(VpnController.receiver);
        assertNull(VpnController.appContext);
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000));
    }
}
