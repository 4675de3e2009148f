/*
 * Stand-in for Play services' binder proxy base: sends calls over a remote
 * binder under an interface descriptor.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new request parcel that starts with the interface token. */
    protected final Parcel a_16() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request (recycling it) and returns the reply, past its exception header. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the request; the reply carries nothing back. */
    protected final void a_17(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
