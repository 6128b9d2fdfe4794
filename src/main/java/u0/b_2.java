package u0;

import java.io.IOException;

/** androidx.datastore.core.CorruptionException: stored data that cannot be read. */
public final class b_2 extends IOException {
    public b_2(String message, Throwable cause) {
        // The cause is kept, so the read failure stays in the trace.
        super(message, cause);
    }
}
