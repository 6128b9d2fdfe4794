package w6;

import android.os.RemoteException;

import java.util.List;

public interface TriggerUriCallback {
    /**
     * Called across processes; the call throws RemoteException if the receiver's process is gone.
     */
    void onTriggerUris(List triggerUris) throws RemoteException;
}
