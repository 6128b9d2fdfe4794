package b3;

import java.io.IOException;
import java.io.InputStream;

/** kotlin.io.ByteStreamsKt: q is readBytes. */
public final class b_2 {
    private b_2() {
    }

    public static byte[] q(InputStream input) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }
}
