/*
 * Binder interface with one call that receives a CameraPosition.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface z extends IInterface {

    void a(CameraPosition cameraPosition) throws RemoteException;
}
