package state;

import app.vpn.SshTunnelManager;

import com.trilead.ssh2.ConnectionMonitor;

import functions.Provider;

import log.Translator;

/**
 * Watches the SSH connection of a running tunnel: a loss is logged and the stop action runs.
 */
public final class StateMonitor implements ConnectionMonitor {
    private final SshTunnelManager manager;

    public StateMonitor(SshTunnelManager manager) {
        this.manager = manager;
    }

    @Override
    public void connectionLost(Throwable reason) {
        // Losses outside RUNNING are ignored, for example during startup or after a stop.
        if (SshTunnelManager.getState(manager) != TunnelState.RUNNING) {
            return;
        }
        ((Translator) SshTunnelManager.getLogger(manager)).log("LBL_ERROR", reason == null ? "Connection lost" : reason.getMessage());
        // The stop action may be absent, and then only the log entry is made.
        Provider stop = SshTunnelManager.getStopCheck(manager);
        if (stop != null) {
            stop.invoke();
        }
    }
}
