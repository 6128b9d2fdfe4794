package z9;

import java.io.IOException;
import java.net.Socket;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** A sink that keeps what is written until the socket's sink is connected, then writes through. */
public final class DeferredSink implements Sink {
    private final Buffer pending = new Buffer();
    private Sink delegate;
    public Socket socket;

    /**
     * Synchronized with write, so every byte written before connect reaches the sink ahead of any
     * later write.
     */
    public synchronized void connect(Sink sink, Socket socket) throws IOException {
        this.delegate = sink;
        this.socket = socket;
        if (pending.size() > 0) {
            // Writing moves the bytes out of pending and leaves it empty.
            sink.write(pending, pending.size());
            sink.flush();
        }
    }

    @Override
    public synchronized void write(Buffer source, long byteCount) throws IOException {
        // Before connect, bytes are moved into pending and nothing reaches the socket.
        if (delegate == null) pending.write(source, byteCount);
        else delegate.write(source, byteCount);
    }

    @Override
    public synchronized void flush() throws IOException {
        // Before connect, a flush does nothing; pending bytes go out at connect.
        if (delegate != null) delegate.flush();
    }

    @Override
    public Timeout timeout() {
        // No timeout of its own; only the delegate's apply after connect.
        return Timeout.NONE;
    }

    @Override
    public synchronized void close() throws IOException {
        // Before connect, close does nothing and pending bytes are kept.
        if (delegate != null) delegate.close();
    }
}
