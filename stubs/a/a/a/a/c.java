/*
 * Stand-in for the crash-reporting kit's entry point (a service that can't be had here). It
 * writes what it is given to the Android log and does nothing else.
 */
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {

    /** with(context, kits): starts the kits for the app. */
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Kits", "start " + kit.getClass().getName());
        }
    }
}
