package common;

import android.content.ServiceConnection;

/**
 * A connection that the library binds for itself; ConnectionTracker does not record it.
 */
public interface InternalServiceConnection extends ServiceConnection {
}
