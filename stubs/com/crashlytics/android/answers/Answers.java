/*
 * Stand-in for the analytics kit's event log (a service that can't be had here). It writes what
 * it is given to the Android log and does nothing else.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Records a custom event. */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
