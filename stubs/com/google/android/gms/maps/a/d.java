/*
 * Stand-in for the Maps SDK's IMapFragmentDelegate binder interface, the calls
 * its proxy y makes.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.a.a_2;
import com.google.android.gms.maps.GoogleMapOptions;

public interface d extends IInterface {
    /** Transaction 4: two wrapped objects and a bundle in, a wrapped object back. */
    a_2 a(a_2 first, a_2 second, Bundle bundle) throws RemoteException;

    /** Transaction 5. */
    void a() throws RemoteException;

    /** Transaction 3: a bundle. */
    void a(Bundle bundle) throws RemoteException;

    /** Transaction 2: a wrapped object, the map options and a bundle. */
    void a(a_2 object, GoogleMapOptions options, Bundle bundle) throws RemoteException;

    /** Transaction 12: a callback. */
    void a(n callback) throws RemoteException;

    /** Transaction 6. */
    void b() throws RemoteException;

    /** Transaction 10: fills the bundle from the reply. */
    void b(Bundle bundle) throws RemoteException;

    /** Transaction 7. */
    void c() throws RemoteException;

    /** Transaction 8. */
    void d() throws RemoteException;

    /** Transaction 9. */
    void e() throws RemoteException;

    /** Transaction 15. */
    void f() throws RemoteException;

    /** Transaction 16. */
    void g() throws RemoteException;
}
