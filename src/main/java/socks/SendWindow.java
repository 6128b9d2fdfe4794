/*
 * Limits how many bytes a tunnel may hold waiting to be sent. write copies data into a byte queue
 * only while pending is below capacity and otherwise blocks on the Tunnel's monitor. The read and
 * write segments share one ByteQueue, and write changes state only under that monitor, calling
 * notifyAll afterwards.
 */
package socks;

import ba.BufferSegment;
import s2.ByteQueue;

public final class SendWindow {
    public final Tunnel lock;
    public final int capacity;
    /**
     * Bytes written but not yet released. write adds to this count and waits while it is at or
     * above capacity.
     */
    public int pending;
    @SuppressWarnings("unused")
    public boolean closed;
    public BufferSegment readBuffer;
    public BufferSegment writeBuffer;

    public SendWindow(Tunnel lock, int capacity) {
        this.lock = lock;
        this.capacity = capacity;
        ByteQueue queue = new ByteQueue(16);
        this.readBuffer = new BufferSegment(6, queue);
        this.writeBuffer = new BufferSegment(6, queue);
    }

    public final int getPending() {
        synchronized (this.lock) {
            return pending;
        }
    }

    /**
     * Splits the data to fit the free window. For example, with capacity 100, pending 90 and
     * length 25, it copies 10 bytes, then waits until pending drops below 100 before copying the
     * other 15.
     */
    public final void write(byte[] data, int offset, int length) throws InterruptedException {
        while (length > 0) {
            synchronized (this.lock) {
                int toWrite;
                // Wait until the window has room for at least one byte
                do {
                    int remaining = this.capacity - getPending();
                    // Clamped at 0, so a pending count above capacity means waiting instead of a
                    // negative size.
                    int available = Math.max(0, remaining);
                    toWrite = Math.min(length, available);
                    if (toWrite != 0) {
                        break;
                    }
                    // wait releases the tunnel monitor until another thread calls notify on it.
                    this.lock.wait();
                } while (true);

                BufferSegment segment = this.writeBuffer;
                int written = 0;
                do {
                    if (written >= toWrite) {
                        break;
                    }
                    int space = segment.remaining();
                    int chunk = Math.min(toWrite - written, space);
                    byte[] destinationBuffer = (byte[]) ((ByteQueue) segment.queue).data;
                    System.arraycopy(data, offset + written, destinationBuffer, segment.position, chunk);

                    segment.position += chunk;
                    written += chunk;
                } while (true);

                segment.getClass();
                offset += toWrite;
                length -= toWrite;
                pending += toWrite;
                lock.notifyAll();
            }
        }
    }
}
