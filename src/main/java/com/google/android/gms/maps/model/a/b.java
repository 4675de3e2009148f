/*
 * Stub-side base for the bitmap descriptor factory delegate type. Its static helper turns an
 * IBinder into an a_2, and it accepts no incoming transaction.
 */
package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.asf;

public abstract class b extends asf implements
		a_2 {
	public static a_2 a(IBinder binder) {
		// A null binder gives a null result.
		if (binder == null) {
			return null;
		}
		// A binder that lives in the same process returns its local a_2 directly. Any other binder
		// is wrapped in the c proxy.
		IInterface localIInterface = binder
				.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
		if ((localIInterface instanceof a_2)) {
			return (a_2) localIInterface;
		}
		return new c(binder);
	}

	@Override
	public boolean onTransact(int code, Parcel data,
			Parcel reply, int flags) throws RemoteException {
		// Every incoming transaction code throws NoSuchMethodError, so this stub serves no calls.
		throw new NoSuchMethodError();
	}
}
