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

import app.ui.main.MainActivityHandler;
import app.viewmodel.Event;
import app.viewmodel.MainViewModel;

import com.tencent.mmkv.MMKV;

import events.EventType;

import java.util.Collections;

import model.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void broadcast(MainActivity activity, int ordinal, String content) {
        EventType.values()[ordinal].sendWithData(activity, content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenStartsWithItsViewModelsAndFollowsTheState() {
        MainActivity activity = start();
        assertNotNull(activity.vpnController);
        assertSame(activity.vpnController.n, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("DISCONNECTED", activity.vpnController.statusText.getText().toString());
        assertTrue(activity.configsViewModel().configs.getValue().size() > 0);
        broadcast(activity, 4, null);
        assertEquals("CONNECTING", activity.vpnController.statusText.getText().toString());
        assertEquals("STOP", activity.vpnController.connectButton.getText().toString());
        broadcast(activity, 15, "handshake");
        assertEquals("CONNECTING - handshake", activity.vpnController.statusText.getText().toString());
        broadcast(activity, 9, null);
        assertEquals("AUTH_FAILED", activity.mainViewModel().getConnectionState().getValue());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        broadcast(activity, 17, "1");
        assertEquals(Boolean.TRUE, activity.mainViewModel().airplaneModeState.getValue());
        broadcast(activity, 3, null);
        assertEquals("START", activity.vpnController.connectButton.getText().toString());
        assertNotNull(activity.mainViewModel().pendingNotification.getValue());
    }

    @Test
    public void badAccountJsonGivesAnEventHoldingNull() {
        MainActivity activity = start();
        broadcast(activity, 25, "{\"username\": \"bob\"}");
        Event event = activity.mainViewModel().accountInfoEvent.getValue();
        assertNotNull(event);
        assertNull(event.consume());
    }

    @Test
    public void airplaneToggleRunsAfterItsTimeout() throws InterruptedException {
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
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        Preferences preferences = new Preferences(Collections.singletonList(new Setting("APP_LAYOUT_WEBVIEW_ENABLED", true)));
        activity.vpnController = null;
        new MainActivityHandler(activity, 18).invoke(preferences);
        assertNotNull(activity.sessionStore);
        assertNull(activity.vpnController);
    }
}
