package socks;

import ba.BufferSegment;

import com.trilead.ssh2.LocalStreamForwarder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;

import s2.ByteQueue;

/**
 * One direct-tcpip channel. What is written to outputStream waits in a SendWindow until the
 * sender thread hands it to the channel, so a slow channel holds writers back; the monitor of
 * this object guards the window.
 */
public final class Tunnel {
    public static final class Receiver {
        public final TunnelInputStream inputStream;

        Receiver(TunnelInputStream inputStream) {
            this.inputStream = inputStream;
        }
    }

    public final TunnelManager manager;
    public final LocalStreamForwarder channel;
    public final Receiver receiver;
    public final SendWindow window;
    public final OutputStream outputStream;

    public Tunnel(TunnelManager manager, LocalStreamForwarder channel) throws IOException {
        this.manager = manager;
        this.channel = channel;
        this.receiver = new Receiver(new TunnelInputStream(channel.getInputStream()));
        // The window is built with 16 * 1024 = 16384; writes beyond what it holds wait for the
        // sender.
        this.window = new SendWindow(this, 16 * 1024);
        this.outputStream = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // Single bytes take the array path, so the window stays the only place data is
                // queued.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] data, int offset, int length) throws IOException {
                try {
                    window.write(data, offset, length);
                } catch (InterruptedException e) {
                    // An interrupted writer sees an IOException, as OutputStream callers expect.
                    throw new InterruptedIOException();
                }
            }

            @Override
            public void close() {
                synchronized (Tunnel.this) {
                    // Close only marks the window. The sender still drains what is pending before
                    // closing the channel stream.
                    window.closed = true;
                    Tunnel.this.notifyAll();
                }
            }
        };
        OutputStream remote = channel.getOutputStream();
        Thread sender = new Thread(() -> send(remote), "TunnelSender");
        // Daemon, so a sender blocked on the channel does not keep the process alive.
        sender.setDaemon(true);
        sender.start();
    }

    /**
     * Takes what the window holds and writes it to the channel, until the window is closed and empty.
     */
    private void send(OutputStream remote) {
        try {
            while (true) {
                byte[] chunk;
                synchronized (this) {
                    while (window.pending == 0 && !window.closed) {
                        wait();
                    }
                    // Closed and empty ends the loop, and the channel stream is then closed.
                    if (window.pending == 0) {
                        break;
                    }
                    BufferSegment read = window.readBuffer;
                    // The data is copied under the lock so the channel write happens outside it,
                    // and writers can refill the window meanwhile.
                    chunk = new byte[window.pending];
                    System.arraycopy((byte[]) ((ByteQueue) read.queue).data, read.position, chunk, 0, chunk.length);
                    // Resetting both positions empties the window in one step, and notifyAll wakes
                    // the waiting writers.
                    read.position = 0;
                    window.writeBuffer.position = 0;
                    window.pending = 0;
                    notifyAll();
                }
                remote.write(chunk);
                remote.flush();
            }
            remote.close();
        } catch (IOException | InterruptedException e) {
            synchronized (this) {
                // A failed channel write marks the window closed and wakes everyone waiting on it.
                window.closed = true;
                notifyAll();
            }
        }
    }

    public void close() throws IOException {
        outputStream.close();
        channel.close();
    }
}
