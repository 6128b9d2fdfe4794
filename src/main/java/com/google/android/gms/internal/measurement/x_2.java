package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/** Binder proxy base: d is the remote binder, e() starts a request parcel with the descriptor. */
public class x_2 implements IInterface {
    public final IBinder d;
    private final String descriptor;

    public x_2(IBinder remote, String descriptor) {
        this.d = remote;
        this.descriptor = descriptor;
    }

    public final Parcel e() {
        Parcel parcel = Parcel.obtain();
        // The token goes first so the remote stub can match it against its descriptor; write
        // arguments after it.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public IBinder asBinder() {
        return d;
    }
}
