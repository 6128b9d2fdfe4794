package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.n0_2;

import java.util.ArrayList;
import java.util.List;

/** Sends bundle lists back to a result receiver. */
public final class ResultHelper {
    public static ArrayList<Bundle> toBundleList(List<Bundle> items) {
        // Always a new list, empty for null, so the caller may change it freely.
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** The list goes under "r"; a receiver that fails is logged by the caller's diagnostics. */
    public void sendBundleList(n0_2 receiver, ArrayList<Bundle> bundles) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("r", bundles);
        try {
            receiver.send(result);
        } catch (RemoteException e) {
            // A receiver that has gone away is logged here and the result is dropped. Nothing is
            // thrown.
            android.util.Log.w("FA", "Error returning bundle list to wrapper", e);
        }
    }
}
