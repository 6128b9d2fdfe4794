package s2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;

/**
 * The streams of one SOCKS client once its greeting is answered. A SOCKS5 greeting must offer
 * "no authentication" (method 0) and gets 5 0 back, or 5 255 and no streams; a SOCKS4 version byte
 * is pushed back for the request reader; anything else gives no streams.
 */
public final class StreamPair {
    public final int kind;
    public Object input;
    public Object output;

    public StreamPair(int kind) {
        this.kind = kind;
    }

    public static StreamPair of(Socket socket) throws IOException {
        // Pushback lets a SOCKS4 version byte go back for the request reader.
        PushbackInputStream in = new PushbackInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        int version = in.read();
        if (version == 5) {
            // At end of stream this read gives -1, the loop is skipped, and the client is refused.
            int count = in.read();
            boolean noAuthentication = false;
            // All offered methods are read, even after 0 has appeared, so the request starts right
            // after the greeting.
            for (int i = 0; i < count; i++) {
                if (in.read() == 0) {
                    noAuthentication = true;
                }
            }
            if (!noAuthentication) {
                // 0xFF means no acceptable method; the caller gets no streams.
                out.write(new byte[]{5, (byte) 0xFF});
                return null;
            }
            out.write(new byte[]{5, 0});
        } else if (version == 4) {
            in.unread(version);
        } else {
            // Any other first byte, including -1 at end of stream, gives null with no reply.
            return null;
        }
        StreamPair pair = new StreamPair(16);
        pair.input = in;
        pair.output = out;
        return pair;
    }
}
