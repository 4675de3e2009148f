/*
 * Stand-in for the Maps SDK's map-ready callback binder interface.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;

public interface n extends IInterface {
}
