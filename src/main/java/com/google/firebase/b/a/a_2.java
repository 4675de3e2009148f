/*
 * Subclass of c whose protected constructor passes null to the superclass.
 */
package com.google.firebase.b.a;

import com.google.firebase.c;

public class a_2
		extends c {
	protected a_2() {
		super(null);
	}
}
