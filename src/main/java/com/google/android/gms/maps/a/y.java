/*
 * Client-side Binder proxy for the interface descriptor
 * "com.google.android.gms.maps.internal.IMapFragmentDelegate". Each method takes a data Parcel
 * from a_16, writes its arguments with asg.a, and sends them under a fixed transaction code. Calls
 * with no result go through a_17. The two calls that read a result use a(code, data), which
 * returns a reply Parcel; the method reads that Parcel and then recycles it.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ase;
import com.google.android.gms.internal.asg;
import com.google.android.gms.maps.GoogleMapOptions;

public final class y extends ase implements d {
	y(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
	}

	@Override
	public final com.google.android.gms.a.a_2 a(com.google.android.gms.a.a_2 first, com.google.android.gms.a.a_2 second,
			Bundle bundle) throws RemoteException {
		Parcel data = a_16();
		asg.a(data, first);
		asg.a(data, second);
		asg.a(data, bundle);
		// Transaction 4 sends two a_2 objects and a Bundle. The reply's strong binder is turned
		// back into an a_2 through a_2.a_3.a, and only then is the reply recycled.
		Parcel reply = a(4, data);
		com.google.android.gms.a.a_2 result = com.google.android.gms.a.a_2.a_3.a(reply.readStrongBinder());
		reply.recycle();
		return result;
	}

	@Override
	public final void a() throws RemoteException {
		a_17(5, a_16());
	}

	@Override
	public final void a(Bundle bundle) throws RemoteException {
		Parcel data = a_16();
		asg.a(data, bundle);
		a_17(3, data);
	}

	@Override
	public final void a(com.google.android.gms.a.a_2 object, GoogleMapOptions googleMapOptions, Bundle bundle)
			throws RemoteException {
		Parcel data = a_16();
		asg.a(data, object);
		asg.a(data, googleMapOptions);
		asg.a(data, bundle);
		a_17(2, data);
	}

	@Override
	public final void a(n callback) throws RemoteException {
		Parcel data = a_16();
		asg.a(data, callback);
		a_17(12, data);
	}

	@Override
	public final void b() throws RemoteException {
		a_17(6, a_16());
	}

	@Override
	public final void b(Bundle bundle) throws RemoteException {
		Parcel data = a_16();
		asg.a(data, bundle);
		// The reply starts with an int flag. Any nonzero value means Bundle contents follow, and
		// they are read into the caller's bundle. Zero means nothing follows, and the bundle is
		// left untouched.
		Parcel reply = a(10, data);
		if (reply.readInt() != 0) {
			bundle.readFromParcel(reply);
		}
		reply.recycle();
	}

	@Override
	public final void c() throws RemoteException {
		a_17(7, a_16());
	}

	@Override
	public final void d() throws RemoteException {
		a_17(8, a_16());
	}

	@Override
	public final void e() throws RemoteException {
		a_17(9, a_16());
	}

	@Override
	public final void f() throws RemoteException {
		a_17(15, a_16());
	}

	@Override
	public final void g() throws RemoteException {
		a_17(16, a_16());
	}
}
