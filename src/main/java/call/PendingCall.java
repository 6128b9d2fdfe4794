package call;

import java.net.HttpURLConnection;

/**
 * An HTTP call under way; cancelling it closes its connection, so a blocked read or write ends
 * with an error.
 */
public final class PendingCall {
    public final HttpURLConnection connection;

    public PendingCall(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Acts on the same connection object the call reads and writes.
     */
    public void cancel() {
        connection.disconnect();
    }
}
