package app.flow;

import java.io.IOException;
import java.io.OutputStream;

/** androidx.datastore.core.UncloseableOutputStream: writes through; closing is left to its owner. */
public final class i1_2 extends OutputStream {
    private final OutputStream out;

    public i1_2(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
    }

    @Override
    public void write(byte[] bytes, int off, int len) throws IOException {
        out.write(bytes, off, len);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Does nothing. A serializer that closes the stream leaves the underlying one open for its
     * owner to close.
     */
    @Override
    public void close() {
    }
}
