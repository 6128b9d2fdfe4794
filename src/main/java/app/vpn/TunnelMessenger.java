/*
 * Forwards logging, socket protection, and host key checks from the tunnel and session to static
 * helpers on the SshTunnelManager it holds.
 */
package app.vpn;

import java.net.Socket;

public final class TunnelMessenger {
    public final SshTunnelManager manager;

    public TunnelMessenger(SshTunnelManager manager) {
        this.manager = manager;
    }

    public void logMessage(String message, Object[] args) {
        SshTunnelManager.postMessage(this.manager, message, args);
    }

    public boolean protect(Socket socket) {
        return SshTunnelManager.protectSocket(this.manager, socket);
    }

    /**
     * hostname and port are passed as the helper's keyType and position arguments.
     */
    public boolean verifyServerHostKey(String hostname, int port, String algorithm, byte[] hostKey) {
        return SshTunnelManager.verifyHostKey(this.manager, hostname, port, algorithm, hostKey);
    }
}
