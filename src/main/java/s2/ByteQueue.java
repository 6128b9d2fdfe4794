package s2;

/**
 * A byte store of the given size in KiB that buffer segments read and write.
 */
public final class ByteQueue {
    public final Object data;

    public ByteQueue(int kilobytes) {
        // For example, 8 gives 8192 bytes. A negative size throws NegativeArraySizeException.
        this.data = new byte[kilobytes * 1024];
    }
}
