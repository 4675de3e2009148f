/*
 * Stand-in for the analytics kit (a service that can't be had here); GpsApp only builds it.
 */
package com.b.a.c;

public class i {

    /** The kit's builder. */
    public static class a_2 {
        /** disabled: whether the kit stays off. */
        public a_2 a(boolean disabled) {
            return this;
        }

        /** build. */
        public i a() {
            return new i();
        }
    }
}
