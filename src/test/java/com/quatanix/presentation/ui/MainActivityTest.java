package com.quatanix.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import account.AccountInfo;

import app.sshtproject.lite.R;

import app.ui.main.MainActivityHandler;
import app.viewmodel.MainViewModel;

import com.tencent.mmkv.MMKV;

import events.EventType;

import java.util.Collections;

import log.Translator;

import model.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import settings.Setting;

/** The main screen from DtApplication's container, and broadcasts turned into screen state. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so that work posted during setup runs before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void broadcast(MainActivity activity, int ordinal, String content) {
        // Events are picked by ordinal, so reordering EventType changes what each test sends.
        EventType.values()[ordinal].sendWithData(activity, content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog's title and message. */
    private static String dialogText() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(R.id.contentLayout);
        // Depends on the dialog layout's child order: the title is at index 0 and the message at
        // index 3.
        return ((TextView) content.getChildAt(0)).getText() + " / " + ((TextView) content.getChildAt(3)).getText();
    }

    @Test
    public void screenStartsWithItsViewModelsAndFollowsTheState() {
        MMKV.c().d("SELECTED_CONFIG", "SSH Direct");
        MainActivity activity = start();
        assertNotNull(activity.vpnController);
        assertSame(activity.vpnController.n, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("DISCONNECTED", activity.vpnController.statusText.getText().toString());
        assertEquals("SSH Direct", activity.vpnController.configText.getText().toString());
        // On start the screen sends a DT_ACTION_SERVICE broadcast with key 17.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(query -> "DT_ACTION_SERVICE".equals(query.getAction()) && query.getIntExtra("key", 0) == 17));
        ((Translator) activity.mainViewModel().logger).log("LBL_SHOWN_AT_ONCE");
        shadowOf(Looper.getMainLooper()).idle();
        // A logged line shows in the log view once the looper is idled, without waiting for a
        // refresh event.
        assertTrue(activity.vpnController.logText.getText().toString().endsWith("LBL_SHOWN_AT_ONCE"));
        // Ordinal 4 shows CONNECTING and turns the button to STOP.
        broadcast(activity, 4, null);
        assertEquals("CONNECTING", activity.vpnController.statusText.getText().toString());
        assertEquals("STOP", activity.vpnController.connectButton.getText().toString());
        // The content sent with ordinal 15 is appended to the status after " - ".
        broadcast(activity, 15, "handshake");
        assertEquals("CONNECTING - handshake", activity.vpnController.statusText.getText().toString());
        // Ordinal 9 shows AUTH_FAILED and opens a dialog.
        broadcast(activity, 9, null);
        assertEquals("AUTH_FAILED", activity.vpnController.statusText.getText().toString());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Content "1" sent with ordinal 17 sets airplaneModeState to true.
        broadcast(activity, 17, "1");
        assertEquals(Boolean.TRUE, activity.mainViewModel().airplaneModeState.getValue());
        // Ordinal 3 turns the button back to START and leaves a pending notification.
        broadcast(activity, 3, null);
        assertEquals("START", activity.vpnController.connectButton.getText().toString());
        assertNotNull(activity.mainViewModel().pendingNotification.getValue());
    }

    @Test
    public void accountResultAndLimiterShowTheirDialogs() {
        MainActivity activity = start();
        broadcast(activity, 25, "{\"username\": \"bob\"}");
        // A payload with only a username opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Gives "Connections: 1 of 2" and "Expires: 2099-01-31 (30 days)", with the last value
        // shown as days.
        broadcast(activity, 25, new AccountInfo("bob", 1, 2, "2099-01-31", 30).toPayload());
        assertEquals("User info / User: bob\nConnections: 1 of 2\nExpires: 2099-01-31 (30 days)", dialogText());
        broadcast(activity, 24, null);
        broadcast(activity, 30, "");
        assertEquals("Limiter / The maximum number of connections allowed has been reached. Please try again later.", dialogText());
    }

    @Test
    public void menuOpensTheWebPageAndStartsTheHotspot() {
        MMKV.c().d("APP_CONFIG", "{\"APP_WEB_VIEW\": \"http://localhost/page\"}");
        MainActivity activity = start();
        for (String entry : new String[] {"Web page", "Hotspot"}) {
            activity.vpnController.menuButton.performClick();
            ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.listLayout);
            // Entries are matched by their text, so renaming a menu entry breaks this lookup.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i)).getText().equals(entry)) {
                    list.getChildAt(i).performClick();
                }
            }
            // Each round opens the menu dialog again, so posted work is run before the next round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://localhost/page", shadowOf(activity).getNextStartedActivity().getStringExtra("URL"));
        assertEquals("HOTSPOT_START_SERVICE", shadowOf(activity).getNextStartedService().getAction());
    }

    @Test
    public void airplaneToggleRunsAfterItsTimeout() throws InterruptedException {
        // A timeout of 1 second keeps the wait below short.
        MMKV.c().d("APP_CONFIG", "{\"APP_AIRPLANE_MODE\": true, \"APP_AIRPLANE_MODE_TIMEOUT\": 1}");
        MainActivity activity = start();
        MainViewModel viewModel = activity.mainViewModel();
        broadcast(activity, 16, null);
        assertNotNull(viewModel.dismissNotificationEvent.getValue());
        assertNull(viewModel.assistEvent.getValue());
        // The toggle timer runs on its own thread after APP_AIRPLANE_MODE_TIMEOUT seconds.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.assistEvent.getValue());
    }

    @Test
    public void webviewLayoutWhenItsSettingIsOn() {
        MainActivity activity = start();
        // FEATURE_WEBVIEW is reported as present before the handler runs.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        Preferences preferences = new Preferences(Collections.singletonList(new Setting("APP_LAYOUT_WEBVIEW_ENABLED", true)));
        // Cleared first, so a non-null value afterwards would mean the handler built the native
        // screen again.
        activity.vpnController = null;
        new MainActivityHandler(activity, 18).invoke(preferences);
        assertNotNull(activity.sessionStore);
        assertNull(activity.vpnController);
    }
}
