/*
 * Stand-in for a Firebase result type, returned by com.google.firebase.b.a_2.
 */
package com.google.firebase.a;

public class a_2 {
}
