package w6;

import ba.FrameReader;

import z9.ClientConnection;

/** Reads the transport's incoming frames with its reader. */
public final class FrameHandler {
    /**
     * The connection whose incoming frames this handler reads with reader.
     */
    public final ClientConnection connection;
    public final FrameReader reader;

    public FrameHandler(ClientConnection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }
}
