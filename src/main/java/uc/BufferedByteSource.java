package uc;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** A buffered Okio source over the given one. */
public final class BufferedByteSource {
    public final BufferedSource source;

    public BufferedByteSource(Source source) {
        // Reads must go through this buffer, because reading the given source directly skips bytes
        // already buffered.
        this.source = Okio.buffer(source);
    }
}
