package app.support;

import java.io.IOException;

/** Reads unsigned values and byte runs from a stream. */
public interface ByteReader {
    short readShort() throws IOException;

    /**
     * The result lies in 0 to 65535, with no sign extension.
     */
    int readUnsignedShort() throws IOException;

    int readBytes(int length, byte[] buffer) throws IOException;

    long skip(long bytesRequested) throws IOException;
}
