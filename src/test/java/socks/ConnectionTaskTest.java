package socks;

import static org.junit.Assert.assertArrayEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ConnectionTaskTest {
    private AcceptThread acceptThread;

    @Before
    public void setUp() throws Exception {
        // The tests connect to whatever port serverSocket reports, so no port is fixed here.
        acceptThread = new AcceptThread(new TunnelManager(null), 0, 0);
        acceptThread.start();
    }

    @After
    public void tearDown() throws Exception {
        acceptThread.serverSocket.close();
    }

    private Socket client(byte[] request) throws Exception {
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), acceptThread.serverSocket.getLocalPort());
        // After 10 s a missing reply fails the test with a timeout instead of hanging it.
        socket.setSoTimeout(10000);
        OutputStream out = socket.getOutputStream();
        // SOCKS5 greeting: version 5, one method, method 0 (no authentication). The request
        // follows at once, before the greeting reply is read.
        out.write(new byte[]{5, 1, 0});
        out.write(request);
        byte[] greeting = new byte[2];
        new DataInputStream(socket.getInputStream()).readFully(greeting);
        // The server must pick method 0.
        assertArrayEquals(new byte[]{5, 0}, greeting);
        return socket;
    }

    private static byte[] read(Socket socket, int length) throws Exception {
        byte[] data = new byte[length];
        new DataInputStream(socket.getInputStream()).readFully(data);
        return data;
    }

    @Test
    public void anUnsupportedCommandIsAnsweredWithCode7() throws Exception {
        try (Socket socket = client(new byte[]{5, 2, 0, 1, 127, 0, 0, 1, 0, 80})) {
            assertArrayEquals(new byte[]{5, 7, 0}, read(socket, 3));
        }
    }

    @Test
    public void anUnknownAddressTypeIsAGeneralFailure() throws Exception {
        // Address type 9 is not defined in SOCKS5.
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
