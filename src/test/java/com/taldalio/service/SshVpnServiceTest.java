package com.taldalio.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.PdnsdHelper;
import com.bumptech.glide.Tun2SocksHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import log.Translator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ssh.TestSshServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class SshVpnServiceTest {
    private TestSshServer server;
    private Application app;
    private SshVpnService service;

    @Before
    public void setUp() throws Exception {
        server = new TestSshServer();
        ShadowVpnBuilder.refused = false;
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(SshVpnService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        service.stopVpn();
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Runs the main looper until the condition holds, for up to 30 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 300 rounds of a 100 ms sleep give the 30 seconds; each round first runs what is posted
        // to the main looper.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last run of the looper; the assert then fails the test if 30 seconds passed without
        // the condition holding.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static String commandLine(File cmdline) {
        try {
            // /proc cmdline separates arguments with NUL bytes; turning them into spaces lets a
            // test search for "--flag value" runs. A failed read gives "", so await keeps polling.
            return new String(java.nio.file.Files.readAllBytes(cmdline.toPath())).replace('\0', ' ');
        } catch (IOException e) {
            return "";
        }
    }

    private List<Integer> activityEvents() {
        List<Integer> keys = new ArrayList<>();
        // Only DT_ACTION_ACTIVITY broadcasts count; their "key" extras are kept in send order,
        // with -1 when a broadcast has none.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("DT_ACTION_ACTIVITY".equals(intent.getAction())) {
                keys.add(intent.getIntExtra("key", -1));
            }
        }
        return keys;
    }

    @Test
    public void startConnectsServesSocksAndStartsTheHelpers() throws Exception {
        server.startVpn(app, service, "secret");
        await(() -> "CONNECTED".equals(SshVpnServiceManager.state));
        await(() -> activityEvents().contains(5));
        assertTrue(logged("LBL_FINGERPRINT"));
        assertTrue(new File(service.getFilesDir(), "pdnsd.conf").exists());
        assertTrue(PdnsdHelper.process.isAlive() && Tun2SocksHelper.process.isAlive());
        File cmdline = new File("/proc/" + Tun2SocksHelper.process.pid() + "/cmdline");
        // The cmdline can be read before the child shows Tun2Socks in it, so this polls until it
        // does.
        await(() -> commandLine(cmdline).contains("Tun2Socks"));
        String tun2socks = commandLine(cmdline);
        int socksPort = SshVpnServiceManager.activeConfig.localPort.getValue();
        assertTrue(tun2socks, tun2socks.contains("--socks-server-addr 127.0.0.1:" + socksPort + " --tunmtu 1500 --sock sock_path"));
        assertTrue(tun2socks.contains("--udpgw-remote-server-addr 127.0.0.1:7300 --udpgw-transparent-dns --dnsgw 10.10.0.1:"));

        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), socksPort)) {
            socket.setSoTimeout(10000);
            int echo = server.echo.getLocalPort();
            OutputStream out = socket.getOutputStream();
            out.write(new byte[]{5, 1, 0, 5, 1, 0, 1, 127, 0, 0, 1, (byte) (echo >> 8), (byte) echo, 'h', 'i'});
            byte[] reply = new byte[14];
            new DataInputStream(socket.getInputStream()).readFully(reply);
            // Method 0 chosen, then success with an all-zero IPv4 bound address and port; the last
            // two bytes are "hi" echoed back.
            assertArrayEquals(new byte[]{5, 0, 5, 0, 0, 1, 0, 0, 0, 0, 0, 0, 'h', 'i'}, reply);
        }
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), socksPort)) {
            // CONNECT with address type 4: the IPv6 address 2001:db8::1, port 9. Only the target
            // the server saw is checked, written out with full zero groups.
            socket.getOutputStream().write(new byte[]{5, 1, 0, 5, 1, 0, 4, 0x20, 1, 0x0d, (byte) 0xb8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 9});
            await(() -> server.targets.contains("2001:db8:0:0:0:0:0:1"));
        }
    }

    private static boolean logged(String key) {
        for (Translator.Entry entry : new Translator().getEntries()) {
            if (entry.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutVpnPermissionNoHelperStartsAndAStopDuringTheRetriesReportsNoStart() throws Exception {
        // Set before the start, so establish answers null on every attempt.
        ShadowVpnBuilder.refused = true;
        server.startVpn(app, service, "secret");
        await(() -> logged("LBL_ERROR_INTERFACE_TUN"));
        assertNull(PdnsdHelper.process);
        service.stopVpn();
        await(() -> "DISCONNECTED".equals(SshVpnServiceManager.state));
        // Key 5, which the connected test waits for, is never broadcast when no interface was
        // established.
        assertFalse(activityEvents().contains(5));
    }

    @Test
    public void aStopWhileWaitingForTheNetworkEndsInDisconnected() throws Exception {
        // With no active network the start cannot go ahead; key 14 is awaited before the stop is
        // sent.
        shadowOf(service.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        server.startVpn(app, service, "secret");
        await(() -> activityEvents().contains(14));
        service.stopVpn();
        await(() -> "DISCONNECTED".equals(SshVpnServiceManager.state));
    }

    @Test
    public void stopEndsInDisconnectedWithTheHelpersAndPortGone() throws Exception {
        server.startVpn(app, service, "secret");
        await(() -> "CONNECTED".equals(SshVpnServiceManager.state));
        // Held before the stop because the helper's field is cleared; waitFor below proves the
        // process itself exits.
        Process pdnsd = PdnsdHelper.process;
        int socksPort = SshVpnServiceManager.activeConfig.localPort.getValue();
        vpn.VpnController.stop(app);
        // The stop only queues a started-service intent under Robolectric; it is handed to
        // onStartCommand here.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        await(() -> "DISCONNECTED".equals(SshVpnServiceManager.state));
        await(() -> activityEvents().contains(6) && activityEvents().contains(12));
        assertNull(PdnsdHelper.process);
        assertNull(Tun2SocksHelper.process);
        pdnsd.waitFor();
        // The port counts as closed once a connect is refused; polled because the listener may
        // close after the state changes.
        await(() -> {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), socksPort)) {
                return false;
            } catch (IOException refused) {
                return true;
            }
        });
    }

    @Test
    public void aWrongPasswordEndsInAuthErrorAndAConnectAfterItClosesTheFailedSession() throws Exception {
        server.startVpn(app, service, "wrong");
        await(() -> "AUTH_ERROR".equals(SshVpnServiceManager.state));
        await(() -> activityEvents().contains(9));
        // Cleared so the next key 9 can only come from the second connect.
        shadowOf(app).clearBroadcastIntents();
        events.EventType.MSG_STATE_CONNECT.send(app);
        await(() -> activityEvents().contains(9));
        // One active session after the second attempt means the failed session was closed.
        await(() -> server.sshd.getActiveSessions().size() == 1);
        service.stopVpn();
        await(() -> server.sshd.getActiveSessions().isEmpty());
    }

    @Test
    public void theStateQueryIsAnsweredWithTheState() throws Exception {
        server.startVpn(app, service, "secret");
        await(() -> "CONNECTED".equals(SshVpnServiceManager.state));
        // Cleared so only the answer to the register query is seen.
        shadowOf(app).clearBroadcastIntents();
        events.EventType.MSG_REGISTER_CLIENT.send(app);
        await(() -> activityEvents().contains(2));
        if (activityEvents().contains(3)) {
            fail("answered not running");
        }
    }
}
