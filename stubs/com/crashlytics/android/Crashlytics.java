/*
 * Stand-in for the crash-reporting kit (a service that can't be had here). It writes what it is
 * given to the Android log and does nothing else.
 */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final String TAG = "Crash";

    /** Reports a caught exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    /** Reports a message. */
    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static class Builder {
        /** The crash-reporting core to start with it. */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
