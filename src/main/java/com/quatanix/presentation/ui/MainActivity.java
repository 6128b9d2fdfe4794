package com.quatanix.presentation.ui;

import android.os.Bundle;

import e.e_2;

import e1.ResultContract;

import h.j_2;

import java.util.Timer;

import o4.SessionStore;
import o4.VpnController;

import protect0.Protect;
import protect0.hidden.Hidden0;

import app.ui.main.ActivityResultCallback;
import app.ui.main.BackCallback;
import app.ui.main.LazyInitializer;

import app.viewmodel.Event;
import app.viewmodel.MainViewModel;
import app.viewmodel.ServerViewModel;
import app.viewmodel.VpnViewModel;
import app.viewmodel.WebViewModel;

public final class MainActivity extends j_2 {

    public static final int stable;

    public final e_2 vpnPermissionLauncher;
    public final e_2 notificationPermissionLauncher;

    /**
     * Each holder is created lazily under a synchronized initializer on first access. The integer
     * picks which dependency the initializer builds.
     */
    public final Object sessionHolder = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 4));
    public final Object vpnStateHolder = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 2));
    public final Object serverListProvider = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 5));
    public final Object updateChecker = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 6));
    public final Object configRepository = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 3));
    public final Object billingClient = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 1));
    public final Object appStateHolder = wc.a_2.B(ka.d_2.SYNCHRONIZED, new LazyInitializer(this, 0));

    public final BackCallback backPressCallback;
    public final BackCallback exitCallback;

    /**
     * These three fields are never set in the Java shown here. Only the native lifecycle methods
     * can assign them.
     */
    public Timer refreshTimer;
    public VpnController vpnController;
    public SessionStore sessionStore;

    static {
        stable = 0;
        Protect.registerNativesForClass(10, MainActivity.class);
        Hidden0.special_clinit_10_160(MainActivity.class);
    }

    /**
     * Result launchers must be registered during construction, before the activity is started.
     */
    public MainActivity() {
        // each launcher is registered under a unique "activity_rq#" key
        ResultContract vpnPermissionContract = new ResultContract(3);
        ActivityResultCallback vpnCallback = new ActivityResultCallback(this, 0);
        // Each key takes the next counter value, so the two launchers get distinct keys. The
        // registration order decides which key each one gets.
        this.vpnPermissionLauncher = this.v.d("activity_rq#" + this.u.getAndIncrement(), this, vpnPermissionContract, vpnCallback);

        ResultContract notificationPermissionContract = new ResultContract(2);
        ActivityResultCallback notifCallback = new ActivityResultCallback(this, 1);
        this.notificationPermissionLauncher = this.v.d("activity_rq#" + this.u.getAndIncrement(), this, notificationPermissionContract, notifCallback);

        // Two separate back-handling callbacks are created up front, selected by the integer
        // argument.
        this.backPressCallback = new BackCallback(this, 0);
        this.exitCallback = new BackCallback(this, 1);
    }

    /**
     * The methods below have no Java body. Their behaviour is supplied natively.
     */
    private final native boolean checkFlagState();

    public static native void t(MainActivity activity, Event event);

    public final native void A(Event event);

    public final native void B(Event event);

    @Override
    public final native void onBackPressed();

    @Override
    public final native void onCreate(Bundle bundle);

    @Override
    public final native void onDestroy();

    @Override
    public final native void onPause();

    @Override
    public final native void onResume();

    public final native WebViewModel u();

    public final native MainViewModel v();

    public final native ServerViewModel w();

    public final native VpnViewModel x();

    public final native void y(Bundle bundle);

    public final native void z(Event event);
}
