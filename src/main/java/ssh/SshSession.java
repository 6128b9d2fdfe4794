package ssh;

import app.vpn.TunnelMessenger;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.HTTPProxyData;

import java.io.IOException;
import java.util.Vector;

import net.ProxyOptions;

import socks.AcceptThread;
import socks.TunnelManager;

import transport.TransportHandler;

/**
 * One SSH-2 client connection (the trilead library) with its connection monitors, kept in step
 * with the transport and channel sides once they exist.
 */
public final class SshSession {
    public final String host;
    public final int port;
    public final Connection connection;
    public final Vector monitors = new Vector();
    public TransportHandler transportHandler;
    public TunnelManager channels;

    public SshSession(String host, int port) {
        this.host = host;
        this.port = port;
        this.connection = new Connection(host, port);
    }

    public synchronized void setProxy(ProxyOptions options) {
        connection.setProxyData(new HTTPProxyData(options.host, options.port));
    }

    /**
     * Connects and exchanges keys; the verifier is asked about the server's host key.
     */
    public void connect(TunnelMessenger verifier) throws IOException, InterruptedException {
        synchronized (this) {
            // The transport handler is made once and reused across connects, while a new
            // TunnelManager is made on each connect.
            if (transportHandler == null) {
                transportHandler = new TransportHandler();
                // Monitors are copied here, so monitors added later do not reach handlers that
                // already exist.
                transportHandler.monitors = (Vector) monitors.clone();
                connection.addConnectionMonitor(transportHandler);
            }
            channels = new TunnelManager(connection);
            channels.monitors = (Vector) monitors.clone();
        }
        // Uses a 10000 ms connect timeout and a 20000 ms key-exchange timeout. The lock is
        // released first, so close() can run during a slow connect.
        connection.connect(verifier::verifyServerHostKey, 10000, 20000);
        // Thread.interrupted clears the flag, and an interrupt during connect becomes an
        // InterruptedException here.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    public boolean authenticate(String username, String password) throws IOException {
        return connection.authenticateWithPassword(username, password);
    }

    public synchronized void close(Throwable reason) {
        // Tunnels are closed before the connection, so their channels close first.
        if (channels != null) {
            channels.close();
        }
        connection.close();
    }

    public PortForwarder createForwarder(int localPort, String localAddress) throws IOException {
        // The SOCKS port listens on loopback only, whatever address is configured.
        return new PortForwarder(new AcceptThread(channels, localPort, 0));
    }
}
