package ba;

import s2.ByteQueue;

/**
 * A position in a ByteQueue: where the next byte is read or written.
 */
public final class BufferSegment {
    public final int kind;
    public final Object queue;
    public int position;

    public BufferSegment(int kind, ByteQueue queue) {
        this.kind = kind;
        this.queue = queue;
    }

    public int remaining() {
        // Counted against the array's full length: with 10 bytes and position 4 it gives 6.
        return ((byte[]) ((ByteQueue) queue).data).length - position;
    }
}
