package app.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taldalio.service.SshVpnService;

import config.TunnelConfig;

import events.EventType;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

import log.Translator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SshTunnelManagerTest {
    private final SshVpnService service = Robolectric.buildService(SshVpnService.class).get();

    private SshTunnelManager manager(int port) {
        TunnelConfig config = new TunnelConfig("test", "127.0.0.1", port, "user", "secret", null, 0, "", "", Collections.singletonList(7300));
        SshTunnelManager manager = new SshTunnelManager(service, new Translator(), config);
        // The network check always passes, so failures come from the connection itself.
        manager.setNetworkCheck(() -> true);
        return manager;
    }

    private static boolean airplaneToggled() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.getIntExtra("key", -1) == EventType.MSG_AIRPLANE_MODE_TOGGLE.id()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRefusedConnectionTogglesAirplaneModeAfterThreeTries() throws Exception {
        int closed;
        // Binding port 0 and closing at once gives a loopback port with nothing listening, so
        // every connect is refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = free.getLocalPort();
        }
        SshTunnelManager manager = manager(closed);
        Thread connecting = new Thread(manager::connect);
        connecting.start();
        // Polls for up to 10 s, 100 rounds of 100 ms, for the toggle broadcast.
        for (int i = 0; i < 100 && !airplaneToggled(); i++) {
            Thread.sleep(100);
        }
        // stop ends the retry loop; the join is bounded at 10 s so a hung connect cannot stall the
        // run.
        manager.stop();
        connecting.join(10000);
        assertTrue(airplaneToggled());
        int retries = 0;
        for (Translator.Entry entry : new Translator().getEntries()) {
            retries += entry.key.equals("LBL_RECONNECTING_IN") ? 1 : 0;
        }
        // Exactly two LBL_RECONNECTING_IN entries are expected along with the toggle.
        assertEquals(2, retries);
    }

    @Test
    public void anUnknownHostKeyAlgorithmIsRefused() {
        try {
            // An unsupported algorithm name must throw with exactly the message checked below.
            SshTunnelManager.verifyHostKey(manager(22), "127.0.0.1", 22, "ssh-ed448", new byte[]{1});
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown key type ssh-ed448", e.getMessage());
        }
    }
}
