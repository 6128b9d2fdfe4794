package transport;

import com.trilead.ssh2.ConnectionMonitor;

import java.util.Vector;

/**
 * The SSH library's transport reports a lost connection here; it is passed on to a copy of the
 * session's monitors.
 */
public final class TransportHandler implements ConnectionMonitor {
    public Vector monitors = new Vector();

    @Override
    public void connectionLost(Throwable reason) {
        Vector current;
        synchronized (this) {
            // Copied under this object's lock, so monitors are called outside it and a list
            // changed meanwhile is not iterated.
            current = (Vector) monitors.clone();
        }
        for (Object monitor : current) {
            ((ConnectionMonitor) monitor).connectionLost(reason);
        }
    }
}
