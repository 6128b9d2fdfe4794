package com.taldalio.service;

import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.lifecycle.Block;

import app.vpn.SshTunnelManager;
import app.vpn.task.VpnBackgroundTask;
import app.vpn2.VpnActionReceiver;
import app.vpn2.VpnController;
import app.vpn2.VpnState;

import config.LocalConfigRepository;
import config.TunnelConfig;

import events.EventType;

import java.lang.ref.SoftReference;
import java.util.Collections;

import model.Profile;

import status.StatusNotifier;

import vpn.VpnServiceRef;
import kotlin.Lazy;

/**
 * The running VPN's state, shared by the service, its command receiver and its worker threads:
 * thread runs the connection (Block case 14); workerThread waits until the service's stop
 * interrupts it and then reports the end (Block case 13).
 */
public final class SshVpnServiceManager {
    public static final SshVpnServiceManager INSTANCE = new SshVpnServiceManager();
    /**
     * Same object as INSTANCE, under the name Kotlin callers use.
     */
    public static final SshVpnServiceManager Companion = INSTANCE;
    /**
     * Soft, so the service can be collected; every entry point treats a cleared or unset reference
     * as no service and returns.
     */
    public static SoftReference<VpnServiceRef> serviceRef;
    public static String state = "DISCONNECTED";
    public static volatile boolean running;
    public static SshTunnelManager tunnel;
    public static Thread thread;
    public static Thread workerThread;
    public static TunnelConfig activeConfig;
    public static VpnActionReceiver receiver;
    public static StatusNotifier notifier;
    public static Notification foregroundNotification;

    private SshVpnServiceManager() {
    }

    private static SshVpnService service() {
        return serviceRef == null ? null : (SshVpnService) serviceRef.get();
    }

    /**
     * Runs in the foreground, listens for commands and connects unless already running.
     */
    public static void start() {
        SshVpnService service = service();
        if (service == null) {
            return;
        }
        notifier = service.logger;
        // Only the first start builds the notification and enters the foreground; later starts
        // reuse it.
        if (foregroundNotification == null) {
            foregroundNotification = StatusNotifier.build(service, "LBL_STATE_CONNECTING");
            service.startForeground(StatusNotifier.NOTIFICATION_ID, foregroundNotification);
        }
        if (receiver == null) {
            receiver = listen(service, new VpnActionReceiver(2), "DT_ACTION_SERVICE");
        }
        // The ping loop (kind 0) and the account check (kind 1) wait for the connected broadcast
        // and unregister themselves when they stop, so each start registers them again.
        Context app = service.getApplicationContext();
        if (VpnState.receiver == null) {
            VpnState.context = app;
            VpnState.receiver = listen(app, new VpnActionReceiver(0), "DT_ACTION_ACTIVITY");
        }
        if (VpnController.receiver == null) {
            VpnController.appContext = app;
            VpnController.receiver = listen(app, new VpnActionReceiver(1), "DT_ACTION_ACTIVITY");
        }
        if (!running) {
            connect();
        }
    }

    private static VpnActionReceiver listen(Context context, VpnActionReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the receivers are registered as not exported, so broadcasts from other
            // apps do not reach them.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    public static void connect() {
        if (activeConfig == null) {
            // Resolved only while unset, so later connects reuse the config the first one picked.
            activeConfig = selectedConfig();
        }
        SshVpnService service = service();
        TunnelConfig config = activeConfig;
        if (service == null || config == null) {
            return;
        }
        state = "CONNECTING";
        // The old connection is closed before the new manager takes its place, so only one tunnel
        // runs.
        stopTunnel();
        SshTunnelManager manager = new SshTunnelManager(service, notifier, config);
        manager.setNetworkCheck(new VpnBackgroundTask(0)::invoke);
        manager.setStopCheck(new VpnBackgroundTask(1)::invoke);
        tunnel = manager;
        thread = new Thread(() -> new Block(14, service).invoke(), "SshVpnConnect");
        thread.start();
        // One waiter per run: it clears itself when interrupted, so the next connect after a stop
        // makes a new one.
        if (workerThread == null) {
            workerThread = new Thread(() -> {
                try {
                    // Nothing but an interrupt ends this sleep.
                    Thread.sleep(Long.MAX_VALUE);
                } catch (InterruptedException stopped) {
                    workerThread = null;
                    new Block(13, service).invoke();
                }
            }, "SshVpnStop");
            workerThread.start();
        }
    }

    /**
     * The selected profile as a tunnel: its server (or the default one), login and name; the SSH
     * port is the setting ssh.port, 22 when unset.
     */
    private static TunnelConfig selectedConfig() {
        Profile profile = ((LocalConfigRepository) ((Lazy) VpnController.configRepository$delegate).getValue()).getSelectedProfile();
        if (profile == null) {
            return null;
        }
        // ssh.port is a system property; unset or not a number gives 22. No HTTP proxy, a SOCKS
        // port picked freely, Google's public DNS and udpgw on 7300.
        return new TunnelConfig(profile.name, VpnController.resolveHost(profile), Integer.getInteger("ssh.port", 22),
                profile.username, profile.password, null, 0, "8.8.8.8", "8.8.4.4", Collections.singletonList(7300));
    }

    /**
     * Closes the current SSH connection, if any, without stopping the VPN: a new one takes its place.
     */
    private static void stopTunnel() {
        SshTunnelManager old = tunnel;
        if (old != null) {
            // The stop check is cleared before stop(), so ending this connection is not handled as
            // the VPN stopping.
            old.setStopCheck(null);
            old.stop();
        }
    }

    /**
     * Drops the SSH connection and makes a new one; the TUN interface and helpers stay.
     */
    public static void reload() {
        // Runs on its own thread because the join below blocks until the old connect thread ends.
        new Thread(() -> {
            stopTunnel();
            running = false;
            try {
                Thread worker = thread;
                if (worker != null) {
                    // Waiting here keeps two connect threads from running at once; an interrupt
                    // drops the reload.
                    worker.join();
                }
            } catch (InterruptedException e) {
                return;
            }
            connect();
        }).start();
    }

    public static void stop() {
        SshVpnService service = service();
        if (service != null) {
            service.stopVpn();
        }
    }

    /**
     * Shows the state in the notification; the screens and the tile have it from the event the
     * connection sent (START_SUCCESS or AUTH_FAILED).
     */
    public static void broadcastState() {
        SshVpnService service = service();
        if (service == null) {
            return;
        }
        // The key is built from state, e.g. "CONNECTING" gives "LBL_STATE_CONNECTING".
        StatusNotifier.post(service, "LBL_STATE_" + state);
    }
}
