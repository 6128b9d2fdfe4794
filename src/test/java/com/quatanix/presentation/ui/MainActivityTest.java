package com.quatanix.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import app.service.EventType;
import app.ui.main.MainActivityHandler;
import app.viewmodel.Event;
import app.viewmodel.MainViewModel;

import java.util.Collections;

import model.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.Setting;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void screenStartsAndFollowsTheServiceState() {
        MainActivity activity = start();
        assertEquals("DISCONNECTED", activity.vpnController.statusText.getText().toString());
        EventType.values()[4].send(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CONNECTING", activity.vpnController.statusText.getText().toString());
        assertEquals("STOP", activity.vpnController.connectButton.getText().toString());
    }

    @Test
    public void badAccountJsonGivesAnEmptyEvent() {
        MainActivity activity = start();
        EventType.values()[25].send(activity, "{\"username\": \"bob\"}");
        shadowOf(Looper.getMainLooper()).idle();
        MainViewModel viewModel = activity.mainViewModel();
        Event event = (Event) viewModel.accountInfoEvent.getValue();
        assertNotNull(event);
        assertNull(event.consume());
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
