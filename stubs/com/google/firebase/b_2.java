/*
 * Stand-in for the Firebase class that declares the c callback.
 */
package com.google.firebase;

public interface b_2 {
    /** A callback told an int. */
    interface c {
        void a(int value);
    }
}
