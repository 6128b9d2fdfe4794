package com.mirarex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotSpotServiceTest {
    @Test
    public void startServesTheProxyInTheForegroundAndStopEndsIt() throws Exception {
        int port;
        // Binding port 0 and closing gives a free port for the proxy to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HotSpotService.class)
                .setAction("HOTSPOT_START_SERVICE").putExtra("PROXY_SERVER_PORT_KEY", port);
        ServiceController<HotSpotService> controller = Robolectric.buildService(HotSpotService.class, start).create().startCommand(0, 1);
        HotSpotService service = controller.get();
        assertTrue(HotSpotService.Companion.isRunning());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("HOTSPOT", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("PARAR", notification.actions[0].title.toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A real client gets an answer from the proxy on that port.
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(5000);
            // A malformed request must still get an HTTP 400 reply, which shows the proxy is
            // serving on that port.
            s.getOutputStream().write("bad\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            InputStream in = s.getInputStream();
            byte[] reply = new byte[12];
            // The 12 bytes are exactly the status start; readNBytes waits for all of them or the 5
            // s timeout.
            assertEquals(12, in.readNBytes(reply, 0, 12));
            assertEquals("HTTP/1.1 400", new String(reply, StandardCharsets.ISO_8859_1));
        }

        controller.withIntent(new Intent("HOTSPOT_STOP_SERVICE")).startCommand(0, 2);
        // The stop action makes the service stop itself; destroy then clears the running flag.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(HotSpotService.Companion.isRunning());
        // The port is free only once the proxy has ended, so this checks that it stopped.
        awaitFree(port);
        // Destroyed without the stop action, the service ends the proxy too.
        Robolectric.buildService(HotSpotService.class, start).create().startCommand(0, 1).destroy();
        awaitFree(port);
    }

    /** The port is free again once the proxy is interrupted. */
    private static void awaitFree(int port) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // Binding succeeds once the proxy has let go; 50 tries 20 ms apart, about 1 s.
            try (ServerSocket again = new ServerSocket(port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(20);
            }
        }
        throw new AssertionError("port still taken");
    }
}
