package proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The hotspot's proxy: an HTTP proxy on the given port for the devices sharing this one's
 * connection. A CONNECT request opens a tunnel to host:port; any other request names an absolute
 * http URL and is sent on to that host in origin form. Each client is served on its own thread.
 * The port is bound when the server is made; interrupt() closes it and ends the accept loop.
 */
public final class ProxyServer extends Thread {
    private final ServerSocket serverSocket;

    public ProxyServer(int port) throws IOException {
        super("ProxyServer-" + port);
        // Binding here makes a port already in use fail the constructor with IOException, before
        // the thread starts.
        this.serverSocket = new ServerSocket(port);
    }

    @Override
    public void run() {
        // The interrupt flag alone does not wake accept(); interrupt() also closes the socket so
        // that accept throws.
        while (!isInterrupted()) {
            Socket client;
            try {
                client = serverSocket.accept();
            } catch (IOException e) {
                // Closed by interrupt().
                break;
            }
            Thread worker = new Thread(() -> serve(client), "ProxyClient");
            // A daemon thread, so open client connections never keep the process alive.
            worker.setDaemon(true);
            worker.start();
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        try {
            // Closing the socket makes the blocked accept() throw, and that ends run().
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private static void serve(Socket client) {
        Socket upstream = null;
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String head = readHead(in);
            // The head always ends in CRLF CRLF, so the first CRLF exists. A request line without
            // exactly three space-separated parts gets 400.
            String[] requestLine = head == null ? new String[0] : head.substring(0, head.indexOf("\r\n")).split(" ");
            if (requestLine.length != 3) {
                reply(out, "400 Bad Request");
                return;
            }
            String method = requestLine[0];
            String host;
            int port;
            String rest;
            if ("CONNECT".equalsIgnoreCase(method)) {
                // The split is at the last colon. A colon below 1 means there is no colon or the
                // host is empty.
                int colon = requestLine[1].lastIndexOf(':');
                if (colon < 1) {
                    reply(out, "400 Bad Request");
                    return;
                }
                host = requestLine[1].substring(0, colon);
                // A port that is not a number throws NumberFormatException, which is an
                // IllegalArgumentException and is caught below.
                port = Integer.parseInt(requestLine[1].substring(colon + 1));
                rest = null;
            } else {
                // A malformed URI throws IllegalArgumentException, which ends only this client.
                URI uri = URI.create(requestLine[1]);
                if (!"http".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
                    reply(out, "400 Bad Request");
                    return;
                }
                host = uri.getHost();
                port = uri.getPort() == -1 ? 80 : uri.getPort();
                String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                if (uri.getRawQuery() != null) {
                    path += "?" + uri.getRawQuery();
                }
                // Rebuilds the request line in origin form and keeps everything from the first
                // CRLF on, headers and the blank line included.
                rest = method + " " + path + " " + requestLine[2] + head.substring(head.indexOf("\r\n"));
            }
            try {
                // Connect failures get 502. A port outside 0 to 65535 throws
                // IllegalArgumentException here instead.
                upstream = new Socket(host, port);
            } catch (IOException e) {
                reply(out, "502 Bad Gateway");
                return;
            }
            // A CONNECT client hears 200 only after the target has accepted; a plain request goes
            // straight to the target instead.
            if (rest == null) {
                reply(out, "200 Connection established");
            } else {
                // ISO-8859-1 maps each char back to its own byte, so the head goes out byte for
                // byte as it came in.
                upstream.getOutputStream().write(rest.getBytes(StandardCharsets.ISO_8859_1));
            }
            Socket target = upstream;
            // Client-to-target traffic runs on its own thread. Its end of stream half-closes the
            // target, so the response can still come back.
            Thread toTarget = new Thread(() -> pipe(in, target, true), "ProxyPipe");
            toTarget.setDaemon(true);
            toTarget.start();
            // When the target closes, the client is closed too (below), which also ends the other
            // direction.
            pipe(upstream.getInputStream(), client, false);
        } catch (IOException | IllegalArgumentException e) {
            // A malformed URL or port, or a dropped connection, ends this client only.
        } finally {
            // Closing both sockets here also breaks the other pipe's blocked read.
            close(upstream);
            close(client);
        }
    }

    /** Reads the request line and headers up to the blank line; null when the client sent none. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            // Only the last four bytes survive the shift, e.g. 0d 0a 0d 0a gives 0x0d0a0d0a.
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                // ISO-8859-1 decodes one byte to one char, so string indexes match byte offsets.
                return head.toString("ISO-8859-1");
            }
        }
        // The stream ended before a blank line, which includes a client that sent nothing.
        return null;
    }

    private static void reply(OutputStream out, String status) throws IOException {
        // A status line with no headers and no body.
        out.write(("HTTP/1.1 " + status + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Copies until end of stream; halfClose passes the client's end of request on to the target. */
    private static void pipe(InputStream from, Socket to, boolean halfClose) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = from.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            if (halfClose) {
                // Only the client-to-target direction half-closes, so the target sees the end of
                // the request.
                to.shutdownOutput();
            }
        } catch (IOException ignored) {
        }
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
