package tasks;

import app.vpn.SshTunnelManager;

/**
 * Runs one action for its owner on another thread; kind 9 closes an SSH tunnel.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public DispatchRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Other kinds do nothing, and for kind 9 the owner must be an SshTunnelManager.
        if (kind == 9) {
            SshTunnelManager.closeTunnel((SshTunnelManager) owner);
        }
    }
}
