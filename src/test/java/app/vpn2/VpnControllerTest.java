package app.vpn2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.AccountInfo;

import accountserver.AccountServer;

import android.app.Application;

import config.LocalConfigRepository;

import model.Profile;
import model.ServerInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import kotlin.Lazy;

@RunWith(RobolectricTestRunner.class)
public class VpnControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Broadcasts broadcasts;

    @Before
    public void setUp() {
        // Registered before each test so every broadcast the controller sends is recorded.
        broadcasts = new Broadcasts(app);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private void select(String username) throws Exception {
        // Reads the lazy delegate behind configRepository from Java to get the same repository the
        // controller uses.
        LocalConfigRepository configs = (LocalConfigRepository) ((Lazy) VpnController.configRepository$delegate).getValue();
        // One SSH profile named T; the username is put last, so a null removes the key.
        configs.saveConfigs(new JSONObject().put("configs", new org.json.JSONArray().put(new JSONObject("{\"name\":\"T\",\"protocol\":\"SSH\",\"server\":{\"host\":\"127.0.0.1\"}}").put("username", username))));
        // Without a user, a name that matches no profile is selected.
        configs.selectProfile(username == null ? "none" : "T");
    }

    @Test
    public void overTheLimitStopsTheConnection() throws Exception {
        // APP_CONNECTION_LIMITER is on in the shipped app config.
        VpnController.showCheckUserResult(app, new AccountInfo("ana", 3, 2, "2099-01-31", 40), true);
        broadcasts.await("DT_ACTION_ACTIVITY MSG_LIMIT_EXCEEDED");
        // Besides the limit event, the controller must tell the service to stop.
        assertTrue(broadcasts.seen.contains("DT_ACTION_SERVICE MSG_STATE_STOP"));
    }

    @Test
    public void unknownUserReportsTheServersMessage() throws Exception {
        try (AccountServer server = new AccountServer()) {
            System.setProperty("account.address", server.address());
            new UserCheckTask(app, "nobody", "127.0.0.1", "device-1", true).run();
            assertEquals("DT_ACTION_ACTIVITY MSG_CHECKUSER_FAILED User nobody not found", broadcasts.await("DT_ACTION_ACTIVITY MSG_CHECKUSER_FAILED"));
        } finally {
            // Cleared so later tests do not reach the closed server.
            System.clearProperty("account.address");
        }
    }

    @Test
    public void hostFollowsTheProtocol() {
        ServerInfo server = new ServerInfo("S", "ssh.host", "v2ray.host");
        assertEquals("ssh.host", VpnController.resolveHost(new Profile("A", null, "SSH", "ana", "", server)));
        assertEquals("v2ray.host", VpnController.resolveHost(new Profile("B", null, "V2RAY", "ana", "", server)));
        // Only SSH and V2RAY map to a host; any other protocol gives null.
        assertNull(VpnController.resolveHost(new Profile("C", null, "HYSTERIA", "ana", "", server)));
    }

    @Test
    public void noProfileStartsNoCheck() throws Exception {
        select(null);
        VpnController.startUserCheck(app, true);
        // A null future means no check was scheduled.
        assertNull(VpnController.checkFuture);
    }

    @Test
    public void blankUserStartsNoCheck() throws Exception {
        select("");
        VpnController.startUserCheck(app, true);
        assertNull(VpnController.checkFuture);
    }
}
