package com.quatanix.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import app.sshtproject.lite.R;
import config.LocalConfigRepository;
import events.EventType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import kotlin.Lazy;

/** The tile follows the broadcast states and starts or stops the VPN on click. */
@RunWith(RobolectricTestRunner.class)
public class QSTileServiceTest {
    @After
    public void stopContainer() {
        // Each test's service loads the application, which starts Koin; stopping it lets the next
        // test start it again.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static QSTileService listening() {
        QSTileService service = Robolectric.buildService(QSTileService.class).create().get();
        service.onStartListening();
        return service;
    }

    private static String shown(QSTileService service, EventType event) {
        if (event != null) {
            // The state arrives as a broadcast, so the main looper is idled to let the receiver
            // run before the tile is read.
            event.send(service, "");
            shadowOf(Looper.getMainLooper()).idle();
        }
        Tile tile = service.getQsTile();
        // Reads as tile state, label, subtitle and whether the on icon is shown; state 1 is
        // Tile.STATE_INACTIVE and 2 is Tile.STATE_ACTIVE.
        return tile.getState() + " " + tile.getLabel() + " " + tile.getSubtitle() + " " + (tile.getIcon().getResId() == R.drawable.ic_qs_tile_on);
    }

    private static String nextStartedAction() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getAction();
    }

    @Test
    public void showsEachStateAndStartsOrStopsOnClick() {
        QSTileService service = listening();
        ((LocalConfigRepository) ((Lazy) service.configRepository$delegate).getValue()).selectProfile("SSH Direct");
        // While inactive the tile shows a fixed label, and the selected profile appears only once
        // connecting.
        assertEquals("1 SSH Tunnel Lite DISCONNECTED false", shown(service, null));
        service.onClick();
        assertEquals("START_VPN_SERVICE", nextStartedAction());
        assertEquals("2 SSH Direct CONNECTING... true", shown(service, EventType.MSG_STATE_STARTING));
        assertEquals("2 SSH Direct VPN ESTABLISHED true", shown(service, EventType.MSG_STATE_START_SUCCESS));
        // A log refresh must leave the established state unchanged.
        assertEquals("2 SSH Direct VPN ESTABLISHED true", shown(service, EventType.MSG_LOG_REFRESH));
        service.onClick();
        assertEquals("STOP_VPN_SERVICE", nextStartedAction());
        assertEquals("1 SSH Tunnel Lite DISCONNECTED false", shown(service, EventType.MSG_STATE_STOP));

        service.onStopListening();
        // After onStopListening a broadcast no longer reaches the tile, so this event changes
        // nothing and the receiver is released.
        assertEquals("1 SSH Tunnel Lite DISCONNECTED false", shown(service, EventType.MSG_STATE_RUNNING));
        assertNull(service.receiver);
    }

    @Implements(TileService.class)
    public static class UnboundTile {
        @Implementation
        protected Tile getQsTile() {
            return null;
        }
    }

    @Test
    @Config(shadows = UnboundTile.class)
    public void clickWithoutATileDoesNothing() {
        Robolectric.buildService(QSTileService.class).create().get().onClick();
        // With no tile, a click starts no service and shows no toast.
        assertNull(nextStartedAction());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class BackgroundStartRefused extends ShadowContextImpl {
        @Implementation
        protected ComponentName startService(Intent service) {
            throw new IllegalStateException("Not allowed to start service");
        }
    }

    @Test
    @Config(shadows = BackgroundStartRefused.class)
    public void aRefusedStartIsReported() {
        listening().onClick();
        // The exception's message is shown as a toast instead of escaping onClick.
        assertEquals("Not allowed to start service", ShadowToast.getTextOfLatestToast());
    }
}
