/*
 * Implementation of b_2.c whose a(int) ignores its argument and does nothing.
 */
package com.google.firebase.b;

import com.google.firebase.b_2;

public final class b
		implements b_2.c {
	@Override
	public final void a(int value) {
	}
}
