/*
 * Stand-in for Play services' binder stub base: a local Binder that is its
 * own interface.
 */
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class asf extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
