package socks;

import com.trilead.ssh2.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The channel side of one SSH connection: opens a direct-tcpip tunnel for each forwarded
 * connection, closes them, and refuses new ones once the connection is closed.
 */
public final class TunnelManager {
    public final Connection connection;
    public final Vector listenerThreads = new Vector();
    public boolean connectionOpen = true;
    public Vector monitors = new Vector();
    private final List<Tunnel> tunnels = new ArrayList<>();

    public TunnelManager(Connection connection) {
        this.connection = connection;
    }

    public Tunnel openTunnel(int port, String host) throws IOException {
        // The listenerThreads monitor also guards connectionOpen, so this check and close() do not
        // interleave.
        synchronized (listenerThreads) {
            if (!connectionOpen) {
                throw new IOException("Too late, this connection is closed.");
            }
        }
        Tunnel tunnel = new Tunnel(this, connection.createLocalStreamForwarder(host, port));
        synchronized (tunnels) {
            tunnels.add(tunnel);
        }
        return tunnel;
    }

    /**
     * The tunnel is removed before it is closed, so close() will not close it a second time from
     * the list.
     */
    public void closeTunnel(Tunnel tunnel, String reason) throws IOException {
        synchronized (tunnels) {
            tunnels.remove(tunnel);
        }
        tunnel.close();
    }

    public void close() {
        synchronized (listenerThreads) {
            connectionOpen = false;
            listenerThreads.clear();
        }
        List<Tunnel> open;
        synchronized (tunnels) {
            // Copying the list, then closing outside the lock, keeps a slow close from blocking
            // closeTunnel callers.
            open = new ArrayList<>(tunnels);
            tunnels.clear();
        }
        for (Tunnel tunnel : open) {
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
        }
    }
}
