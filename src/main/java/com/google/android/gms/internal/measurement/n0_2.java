package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** The measurement result receiver a caller waits on. */
public interface n0_2 {
    /**
     * May throw RemoteException when the receiving process is gone.
     */
    void send(Bundle result) throws RemoteException;
}
