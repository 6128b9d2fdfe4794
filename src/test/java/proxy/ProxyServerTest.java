package proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProxyServerTest {
    private ServerSocket origin;
    private ProxyServer proxy;
    private int proxyPort;

    /** A one-connection-at-a-time server: HTTP requests get their request line back, CONNECT peers an echo. */
    @Before
    public void setUp() throws IOException {
        origin = new ServerSocket(0);
        // Handles one connection at a time; when origin is closed, accept throws and the thread
        // ends.
        Thread server = new Thread(() -> {
            while (true) {
                try (Socket s = origin.accept()) {
                    InputStream in = s.getInputStream();
                    OutputStream out = s.getOutputStream();
                    String first = readLine(in);
                    if (first.startsWith("GET ")) {
                        // Skips the headers up to the blank line, so the answer only goes out
                        // after the whole request.
                        while (!readLine(in).isEmpty()) {
                        }
                        // The body is the request line as the origin received it, so the test sees
                        // how the proxy rewrote it.
                        byte[] body = first.getBytes(StandardCharsets.ISO_8859_1);
                        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        out.write(body);
                    } else {
                        // Anything other than GET is the tunnelled side: the first line comes back
                        // with a newline, a one-line echo.
                        out.write((first + "\n").getBytes(StandardCharsets.ISO_8859_1));
                    }
                } catch (IOException e) {
                    return;
                }
            }
        });
        server.setDaemon(true);
        server.start();
        // Borrows a free port and releases it at once so ProxyServer can bind it itself.
        try (ServerSocket free = new ServerSocket(0)) {
            proxyPort = free.getLocalPort();
        }
        proxy = new ProxyServer(proxyPort);
        proxy.start();
    }

    @After
    public void tearDown() throws Exception {
        // ProxyServer is a thread: interrupted, then waited for up to 2 seconds.
        proxy.interrupt();
        proxy.join(2000);
        origin.close();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // Stops at '\n' or end of stream and drops '\r', so CRLF and LF lines read alike; end of
        // stream with nothing read gives "".
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static String exchange(int port, String request) throws IOException {
        try (Socket s = new Socket("127.0.0.1", port)) {
            s.setSoTimeout(5000);
            s.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            InputStream in = s.getInputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads until the peer closes; a peer that stays open makes the 5 second timeout
            // throw.
            while ((n = in.read(buffer)) != -1) {
                all.write(buffer, 0, n);
            }
            return all.toString("ISO-8859-1");
        }
    }

    @Test
    public void getIsSentOnInOriginForm() throws IOException {
        // Absolute-form request target; the origin must receive origin-form "/page?x=1".
        String response = exchange(proxyPort, "GET http://127.0.0.1:" + origin.getLocalPort() + "/page?x=1 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n");
        assertTrue(response, response.startsWith("HTTP/1.1 200 OK"));
        assertTrue(response, response.endsWith("GET /page?x=1 HTTP/1.1"));
    }

    @Test
    public void connectTunnelsBothWays() throws IOException {
        try (Socket s = new Socket("127.0.0.1", proxyPort)) {
            s.setSoTimeout(5000);
            s.getOutputStream().write(("CONNECT 127.0.0.1:" + origin.getLocalPort() + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            InputStream in = s.getInputStream();
            assertEquals("HTTP/1.1 200 Connection established", readLine(in));
            // The blank line ends the 200 response before any tunnelled bytes.
            assertEquals("", readLine(in));
            s.getOutputStream().write("hello through the tunnel\n".getBytes(StandardCharsets.ISO_8859_1));
            assertEquals("hello through the tunnel", readLine(in));
        }
    }

    @Test
    public void badRequestIsRefused() throws IOException {
        assertEquals("HTTP/1.1 400 Bad Request\r\n\r\n", exchange(proxyPort, "nonsense\r\n\r\n"));
    }

    @Test
    public void unreachableTargetIsBadGateway() throws IOException {
        int closedPort;
        // Closed straight away, so a connect to this port is refused and the proxy answers 502.
        try (ServerSocket free = new ServerSocket(0)) {
            closedPort = free.getLocalPort();
        }
        assertEquals("HTTP/1.1 502 Bad Gateway\r\n\r\n", exchange(proxyPort, "CONNECT 127.0.0.1:" + closedPort + " HTTP/1.1\r\n\r\n"));
    }
}
