package uc;

import okio.ForwardingSource;
import okio.Source;

/** An Okio source read by the transport. */
public final class ByteSource extends ForwardingSource {
    public ByteSource(Source delegate) {
        // Reads, timeout and close pass to the delegate unchanged.
        super(delegate);
    }
}
