package app.vpn;

public final class TunnelMessenger {
    public final SshTunnelManager manager;

    public TunnelMessenger(SshTunnelManager manager) {
        this.manager = manager;
    }

    public void logMessage(String message, Object[] args) {
        SshTunnelManager.postMessage(this.manager, message, args);
    }
}
