package kc;

import io.grpc.okhttp.internal.framed.FrameWriter;

import java.io.IOException;

/**
 * An HTTP/2 connection on grpc-okhttp's frame writer: H writes its frames (t is ping), a closes it
 * with a connection code, a stream code and the cause.
 */
public final class p_2 {
    public final Writer H;

    public p_2(FrameWriter writer) {
        this.H = new Writer(writer);
    }

    /** Sends GOAWAY with the connection code, then closes the writer; later failures are dropped. */
    public void a(b_2 connectionCode, b_2 streamCode, IOException cause) {
        try {
            // Last good stream id 0 and no debug data. The failure is swallowed so that close is
            // still tried.
            H.writer.goAway(0, connectionCode.code, new byte[0]);
        } catch (IOException ignored) {
        }
        try {
            H.writer.close();
        } catch (IOException ignored) {
        }
    }

    public static final class Writer {
        public final FrameWriter writer;

        Writer(FrameWriter writer) {
            this.writer = writer;
        }

        public void t(int payload1, int payload2, boolean ack) throws IOException {
            // FrameWriter.ping takes ack first, then both payloads.
            writer.ping(ack, payload1, payload2);
        }
    }
}
