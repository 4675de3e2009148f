/*
 * Stand-in for the crash-reporting kit's entry point (a service that can't be had here). It
 * writes what it is given to the Android log and does nothing else.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /** Starts the kits for the app. */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Kits", "start " + kit.getClass().getName());
        }
    }
}
