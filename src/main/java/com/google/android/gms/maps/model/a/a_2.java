/*
 * IInterface type with no methods of its own, returned by b.a and implemented by c.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
