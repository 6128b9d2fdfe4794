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

import com.taldalio.service.ShadowVpnBuilder;
import com.taldalio.service.SshVpnService;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ssh.TestSshServer;

/** The ping loop (kind 0) and the account check (kind 1), registered by the service's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class VpnActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestSshServer ssh = new TestSshServer();
    private final AccountServer server = new AccountServer();
    private final Broadcasts broadcasts = new Broadcasts(app);
    private final SshVpnService service = Robolectric.buildService(SshVpnService.class).create().get();

    public VpnActionReceiverTest() throws IOException {
    }

    @Before
    public void setUp() throws Exception {
        // The account server must know this user before the check that runs on connect.
        server.addUser("user", 2, "2099-01-31");
        // The account address is read from a system property, so it is set before the VPN starts.
        System.setProperty("account.address", server.address());
        ssh.startVpn(app, service, "secret");
        broadcasts.await("DT_ACTION_ACTIVITY MSG_STATE_START_SUCCESS");
    }

    @After
    public void tearDown() throws Exception {
        service.stopVpn();
        // The trailing space matches the stop event with empty content, as Broadcasts records it.
        broadcasts.await("DT_ACTION_ACTIVITY MSG_STATE_STOP ");
        server.close();
        ssh.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void connectedStartsThePingLoopAndDisconnectStopsItWith00() throws Exception {
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_PING_RESULT");
        // While the loop runs, the result content must end in digits.
        assertTrue(result, result.matches(".* \\d+"));
        assertTrue(VpnState.running);

        service.stopVpn();
        broadcasts.await("DT_ACTION_ACTIVITY MSG_PING_RESULT 00");
        assertFalse(VpnState.running);
        // Stopping must clear every static the loop held, so no context or receiver outlives the
        // VPN.
        assertNull(VpnState.pingFuture);
        assertNull(VpnState.receiver);
        assertNull(VpnState.context);
    }

    @Test
    public void connectedChecksTheUserAndReportsTheAccountOnce() throws Exception {
        String result = broadcasts.await("DT_ACTION_ACTIVITY MSG_CHECKUSER_RESULT");
        // The account JSON follows the event name and is parsed from the first brace.
        assertEquals("user", new JSONObject(result.substring(result.indexOf('{'))).getString("username"));
        assertTrue(broadcasts.seen.contains("DT_ACTION_ACTIVITY MSG_CHECKUSER_STARTED "));
        // The receiver is released asynchronously, so this polls up to 5 s before asserting.
        for (int i = 0; i < 100 && VpnController.receiver != null; i++) {
            Thread.sleep(50);
        }
        assertNull(VpnController.receiver);
        assertNull(VpnController.appContext);
        // The account report is posted as notification 1000.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000));
    }
}
