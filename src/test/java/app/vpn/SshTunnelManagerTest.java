package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.taldalio.service.SshVpnService;

import config.TunnelConfig;

import java.util.Collections;
import java.util.List;

import log.Translator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ssh.TestSshServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SshTunnelManagerTest {
    private TestSshServer server;
    private SshVpnService service;

    @Before
    public void setUp() throws Exception {
        server = new TestSshServer();
        service = Robolectric.buildService(SshVpnService.class).get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private SshTunnelManager manager(String password) {
        TunnelConfig config = new TunnelConfig("test", "127.0.0.1", server.port(), "user", password, null, 0, "8.8.8.8", "", Collections.singletonList(7300));
        SshTunnelManager manager = new SshTunnelManager(service, new Translator(), config);
        manager.setNetworkCheck(() -> true);
        return manager;
    }

    private static String lastKey() {
        List<Translator.Entry> entries = new Translator().getEntries();
        return entries.get(entries.size() - 1).key;
    }

    @Test
    public void connectsThroughTheProxyTunnelLogsTheFingerprintAndLogsIn() {
        SshTunnelManager manager = manager("secret");
        assertTrue(manager.connect());
        List<Translator.Entry> entries = new Translator().getEntries();
        boolean fingerprint = false;
        for (Translator.Entry entry : entries) {
            fingerprint |= entry.key.equals("LBL_FINGERPRINT") && ((String) entry.args[0]).matches("([0-9a-f]{2}:){15}[0-9a-f]{2}");
        }
        assertTrue(fingerprint);
        assertTrue(manager.authenticate());
        assertEquals("LBL_AUTHENTICATION_SUCCESS", lastKey());
        SshTunnelManager.closeTunnel(manager);
    }

    @Test
    public void aWrongPasswordFailsTheLogin() {
        SshTunnelManager manager = manager("wrong");
        assertTrue(manager.connect());
        assertFalse(manager.authenticate());
        assertEquals("LBL_AUTHENTICATION_FAILED_TEXT", lastKey());
        SshTunnelManager.closeTunnel(manager);
    }

    @Test
    public void anUnknownHostKeyAlgorithmIsRefused() {
        try {
            SshTunnelManager.verifyHostKey(manager("secret"), "127.0.0.1", server.port(), "ssh-ed448", new byte[]{1});
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown key type ssh-ed448", e.getMessage());
        }
    }
}
