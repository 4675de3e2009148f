/*
 * Wraps the default shared preferences for int values; one editor is made up front and reused, and
 * each write commits synchronously, ignoring the returned success flag.
 */
package dravemex.utilities.gps.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public int readInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void writeInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
}
