package com.quatanix.presentation.ui;

import static org.junit.Assert.assertEquals;
import static com.taldalio.service.SshVpnServiceTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountserver.AccountServer;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.taldalio.service.ShadowVpnBuilder;
import com.taldalio.service.SshVpnService;
import com.tencent.mmkv.MMKV;

import nativehelpers.NativeHelpers;

import o4.VpnController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import ssh.TestSshServer;

/** The login typed on the main screen is kept, and START on a config without one logs in with it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginFieldsTest {
    private Application app;
    // The README's start: the stand-ins and the SSH server on loopback, where the app points.
    private final TestSshServer ssh = new TestSshServer();
    private final AccountServer accounts = new AccountServer();
    /**
     * Port 0 lets the system pick a free port, which is read back with port().
     */
    private final BackendServer backend = new BackendServer().start(0);
    private SshVpnService service;

    public LoginFieldsTest() throws Exception {
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            // The VPN is stopped before the servers it connects to are closed.
            service.stopVpn();
        }
        accounts.close();
        backend.stop();
        ssh.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void typedLoginIsKeptAndUsedToConnect() throws Exception {
        // The properties are set before the application loads, since it reads these addresses when
        // it starts.
        System.setProperty("backend.address", "127.0.0.1:" + backend.port());
        System.setProperty("ssh.port", String.valueOf(ssh.port()));
        System.setProperty("account.address", accounts.address());
        app = RuntimeEnvironment.getApplication();
        NativeHelpers.install(app);
        MMKV.c().d("SELECTED_CONFIG", "SSH Direct");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        VpnController screen = first.get().vpnController;
        screen.usernameEdit.setText(" us er ");
        screen.passwordEdit.setText("sec ret");
        idle();
        // Spaces typed into either field are dropped, so " us er " and "sec ret" read back as user
        // and secret.
        assertEquals("user secret", screen.usernameEdit.getText() + " " + screen.passwordEdit.getText());
        // The first screen is torn down, so the second has to load the login from storage instead
        // of from its views.
        first.pause().stop().destroy();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.vpnController;
        idle();
        assertEquals("user secret", screen.usernameEdit.getText() + " " + screen.passwordEdit.getText());
        start(screen);
        // The connection completes on other threads, so the state is awaited.
        await(() -> "CONNECTED".equals(activity.mainViewModel().getConnectionState().getValue()));
        screen.connectButton.performClick();
        // Stopping arrives as the service's second command, hence start id 2.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        await(() -> "DISCONNECTED".equals(activity.mainViewModel().getConnectionState().getValue()));
        // A wrong password must end in AUTH_FAILED with a dialog shown.
        screen.passwordEdit.setText("wrong");
        start(screen);
        await(() -> "AUTH_FAILED".equals(activity.mainViewModel().getConnectionState().getValue()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** START on the screen; the started service takes its command as Android would hand it. */
    private void start(VpnController screen) {
        screen.connectButton.performClick();
        if (service == null) {
            // Created once and reused, so later starts reach the same instance, as they would on a
            // device.
            service = Robolectric.buildService(SshVpnService.class).create().get();
        }
        // The click only asks for the service, so its command is handed over here.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
