package remote;

import android.os.IInterface;

/** The remote measurement service's calls. */
public interface RemoteServiceApi extends IInterface {
}
