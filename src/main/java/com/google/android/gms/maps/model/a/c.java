package com.google.android.gms.maps.model.a;

import android.os.IBinder;

import com.google.android.gms.internal.ase;

/**
 * Proxy that only binds a binder to the bitmap descriptor factory delegate descriptor. It adds no
 * calls.
 */
public final class c extends ase
		implements a_2 {
	c(IBinder binder) {
		super(binder,
				"com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
	}
}
