/*
 * Stand-in for Play services' Task (obfuscated as d): a result to come.
 */
package com.google.android.gms.b;

public abstract class d<T> {
}
