package ssh;

import socks.AcceptThread;

/**
 * A local SOCKS5 port whose connections go out through the SSH session.
 */
public final class PortForwarder {
    public final AcceptThread listener;

    public PortForwarder(AcceptThread listener) {
        this.listener = listener;
        // Daemon, so the listener does not keep the process alive.
        listener.setDaemon(true);
        listener.start();
    }
}
