/*
 * Stand-in for the crash-reporting kit (a service that can't be had here). It writes what it is
 * given to the Android log and does nothing else.
 */
package com.b.a;

import android.util.Log;

import com.b.a.c.i;

public class a_2 {
    private static final String TAG = "Crash";

    /** logException: reports a caught exception. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    /** log: reports a message. */
    public static void a(String message) {
        Log.e(TAG, message);
    }

    /** The kit's builder. */
    public static class a_3 {
        /** answers: the analytics kit to start with it. */
        public a_3 a(i answers) {
            return this;
        }

        /** build. */
        public a_2 a() {
            return new a_2();
        }
    }
}
