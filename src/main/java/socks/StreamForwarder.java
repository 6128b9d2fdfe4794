package socks;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Copies one direction of a forwarded connection. LocalToRemote (with a sibling and the client
 * socket) ends the whole connection when the client is done; RemoteToLocal closes the client side
 * when the remote end is done.
 */
public final class StreamForwarder extends Thread {
    private final Tunnel tunnel;
    private final StreamForwarder sibling;
    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final String mode;

    public StreamForwarder(Tunnel tunnel, StreamForwarder sibling, Socket socket, InputStream in, OutputStream out, String mode) throws IOException {
        this.tunnel = tunnel;
        this.sibling = sibling;
        this.socket = socket;
        this.in = in;
        this.out = out;
        this.mode = mode;
        setName("StreamForwarder " + mode);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        try {
            // read returns -1 only at end of stream, and a 0-byte read just loops again.
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            // Closing out first passes end of stream on before waiting for the other direction.
            out.close();
            if (sibling != null) {
                // Only the forwarder with a sibling tears down. It waits for the other direction
                // so neither side is cut short.
                sibling.join();
                tunnel.manager.closeTunnel(tunnel, "StreamForwarder (" + mode + ") is cleaning up the connection");
                socket.close();
            }
        } catch (IOException | InterruptedException e) {
            // Any failure closes the whole tunnel, and errors while closing are dropped.
            try {
                tunnel.manager.closeTunnel(tunnel, "Closed due to exception in StreamForwarder (" + mode + "): " + e.getMessage());
                if (socket != null) {
                    socket.close();
                }
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
