/*
 * Single-call interface that returns a d of a_2 values and takes a refresh flag.
 */
package com.google.firebase.b;

import com.google.android.gms.b.d;

public interface a_2 {
	d<com.google.firebase.a.a_2> a(boolean refresh);
}
