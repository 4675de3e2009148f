/*
 * Stand-in for Play services' Task: a result to come.
 */
package com.google.android.gms.b;

public abstract class d<T> {
}
