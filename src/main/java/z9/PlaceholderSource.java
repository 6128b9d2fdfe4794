package z9;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/** A source with nothing in it, read until the socket's source replaces it. */
public final class PlaceholderSource implements Source {
    @Override
    public long read(Buffer sink, long byteCount) {
        // -1 means end of stream, so a read before the real source is in place sees an empty
        // stream.
        return -1;
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
