/*
 * Stand-in for the analytics kit's event log (a service that can't be had here). It writes what
 * it is given to the Android log and does nothing else.
 */
package com.b.a.a;

import android.util.Log;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** getInstance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** logCustom: records a custom event. */
    public void a(k event) {
        Log.i("Answers", event.toString());
    }
}
