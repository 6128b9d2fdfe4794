package socks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.trilead.ssh2.Connection;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ssh.TestSshServer;

public class ConnectionTaskTest {
    private TestSshServer server;
    private Connection connection;
    private AcceptThread acceptThread;

    @Before
    public void setUp() throws Exception {
        server = new TestSshServer();
        connection = new Connection("127.0.0.1", server.port());
        connection.connect((host, port, algorithm, key) -> true);
        connection.authenticateWithPassword("user", "secret");
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        acceptThread = new AcceptThread(new TunnelManager(connection), port, 0);
        acceptThread.start();
    }

    @After
    public void tearDown() throws Exception {
        acceptThread.serverSocket.close();
        connection.close();
        server.stop();
    }

    private Socket client(byte[] request) throws Exception {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), acceptThread.serverSocket.getLocalPort());
        socket.setSoTimeout(10000);
        OutputStream out = socket.getOutputStream();
        out.write(new byte[]{5, 1, 0});
        out.write(request);
        byte[] greeting = new byte[2];
        new DataInputStream(socket.getInputStream()).readFully(greeting);
        assertArrayEquals(new byte[]{5, 0}, greeting);
        return socket;
    }

    private static byte[] read(Socket socket, int length) throws Exception {
        byte[] data = new byte[length];
        new DataInputStream(socket.getInputStream()).readFully(data);
        return data;
    }

    @Test
    public void aConnectGoesThroughTheSshSessionBothWays() throws Exception {
        int port = server.echo.getLocalPort();
        try (Socket socket = client(new byte[]{5, 1, 0, 1, 127, 0, 0, 1, (byte) (port >> 8), (byte) port})) {
            assertArrayEquals(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0}, read(socket, 10));
            byte[] payload = new byte[100000];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = (byte) i;
            }
            Thread writer = new Thread(() -> {
                try {
                    socket.getOutputStream().write(payload);
                } catch (Exception ignored) {
                }
            });
            writer.start();
            assertArrayEquals(payload, read(socket, payload.length));
        }
    }

    @Test
    public void anUnsupportedCommandIsAnsweredWithCode7() throws Exception {
        try (Socket socket = client(new byte[]{5, 2, 0, 1, 127, 0, 0, 1, 0, 80})) {
            assertArrayEquals(new byte[]{5, 7, 0}, read(socket, 3));
        }
    }

    @Test
    public void anUnknownAddressTypeIsAGeneralFailure() throws Exception {
        try (Socket socket = client(new byte[]{5, 1, 0, 9})) {
            assertArrayEquals(new byte[]{5, 1, 0}, read(socket, 3));
        }
    }

    @Test
    public void aRequestOfAnotherVersionIsAGeneralFailure() throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), acceptThread.serverSocket.getLocalPort())) {
            socket.setSoTimeout(10000);
            socket.getOutputStream().write(new byte[]{4, 1, 0, 80, 127, 0, 0, 1, 0});
            assertArrayEquals(new byte[]{5, 1, 0}, read(socket, 3));
        }
    }
}
