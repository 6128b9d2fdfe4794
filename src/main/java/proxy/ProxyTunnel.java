package proxy;

import app.vpn.TunnelMessenger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The way out for the SSH session: a one-connection HTTP CONNECT endpoint on loopback. The
 * session's CONNECT request is carried on a socket kept outside the VPN, straight to the named
 * server (answered here with 200) or, with a proxy set, to that proxy, which answers itself.
 */
public final class ProxyTunnel {
    public final Endpoint proxy;
    public ExecutorService executor;
    public Socket socket;
    public TunnelMessenger logListener;
    public TunnelMessenger statusListener;

    public ProxyTunnel(Endpoint proxy) {
        this.proxy = proxy;
    }

    public final ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Opens a new endpoint for one connection attempt and returns where it listens.
     */
    public final Endpoint getEndpoint() throws IOException {
        // A shut-down pool is replaced with a new one, since a shut-down executor rejects tasks.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        // Port 0 picks a free port; backlog 1 and loopback only, as one local connection is
        // expected.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // accept() gives up after 30 seconds by throwing, and that is logged through logListener.
        server.setSoTimeout(30000);
        executor.execute(() -> {
            // try-with-resources closes the listener after the first connection, so each endpoint
            // serves one client.
            try (ServerSocket listener = server) {
                serve(listener.accept());
            } catch (IOException e) {
                logListener.logMessage("LBL_ERROR", new Object[]{e.getMessage()});
            }
        });
        return new Endpoint(server.getInetAddress().getHostAddress(), server.getLocalPort());
    }

    private void serve(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        StringBuilder head = new StringBuilder();
        // Reading byte by byte leaves everything after the blank line in the stream for the pump.
        while (!head.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            // A stream that ends before a full head closes the client without a reply.
            if (b < 0) {
                client.close();
                return;
            }
            head.append((char) b);
        }
        // CONNECT host:port HTTP/1.x
        String target = head.toString().split(" ")[1];
        // The target is parsed only for the direct path; with a proxy, the head goes on unchanged.
        int colon = target.lastIndexOf(':');
        Socket out = new Socket();
        // Called before connect, so the connection itself is made outside the VPN.
        statusListener.protect(out);
        // Stored before connecting, so it can be seen while connect is still blocked.
        socket = out;
        try {
            if (proxy != null) {
                // Ten-second connect timeout. The proxy answers the CONNECT itself, so no 200 is
                // written here.
                out.connect(new InetSocketAddress(proxy.host, proxy.port), 10000);
                out.getOutputStream().write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            } else {
                out.connect(new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1))), 10000);
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            // The client gets 502 first. The rethrow ends the accept task, which logs the message.
            client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            client.close();
            throw e;
        }
        // One direction runs on the pool and the other on this thread. Each pump closes both
        // sockets when it ends, which stops the other pump.
        executor.execute(() -> pump(out, client));
        pump(client, out);
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the other side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }
}
