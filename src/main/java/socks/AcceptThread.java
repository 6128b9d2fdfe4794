/*
 * Accepts local connections on a loopback server socket and starts one daemon thread per
 * connection to run a ConnectionTask. The thread first registers itself with its TunnelManager. A
 * semaphore permit limits how many connections are in negotiation at once: the permit is taken
 * here and returned by the task.
 */
package socks;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Semaphore;

import s2.StreamPair;

public final class AcceptThread extends Thread implements AcceptHandler {
    public static final int STATUS_OK = 0;
    public final TunnelManager owner;
    public final ServerSocket serverSocket;
    public final Semaphore connectionPermits;

    public AcceptThread(TunnelManager owner, int port, int maxConnections) throws IOException {
        this.owner = owner;
        setName("DynamicAcceptThread");
        // A backlog of 0 makes ServerSocket use its default queue length, and binding to loopback
        // admits local clients only.
        serverSocket = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        // A limit of 0 or 1 becomes 25, while 2 and above are kept.
        if (maxConnections < 2) {
            maxConnections = 25;
        }
        connectionPermits = new Semaphore(maxConnections);
    }

    public final void run() {
        try {
            TunnelManager manager = owner;
            // The check runs under the list's lock, so the thread is never added after the
            // manager's connection has been marked closed.
            synchronized (manager.listenerThreads) {
                if (!manager.connectionOpen) {
                    throw new IOException("Too late, this connection is closed.");
                }
                manager.listenerThreads.addElement(this);
            }
        } catch (IOException e) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        for (; ; ) {
            Socket socket = null;
            try {
                // A failed accept, for example on a closed server socket, ends the thread.
                socket = serverSocket.accept();
            } catch (IOException e) {
                try {
                    serverSocket.close();
                } catch (IOException ignored) {
                }
                return;
            }
            // The loop stops accepting while every permit is held.
            connectionPermits.acquireUninterruptibly();
            Object streamPair = new StreamPair(16);
            Thread thread = new Thread(new ConnectionTask(this, (StreamPair) streamPair, socket));
            thread.setDaemon(true);
            thread.start();
        }
    }
}
