/*
 * Application subclass that starts crash reporting, loads the default shared preferences and
 * builds an analytics logger when the process starts, then exposes them through a static
 * singleton. The preferences and the analytics field are assigned in onCreate, so they can only be
 * used after it has run. The location helper is instead created lazily on first request.
 */
package dravemex.utilities.gps.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import dravemex.utilities.gps.util.AppUtils;
import dravemex.utilities.gps.util.LocationState;

public class GpsApp extends Application {

    private static GpsApp instance;
    private SharedPreferences preferences;
    private LocationState gpsHelper;
    public AnalyticsLogger analytics;

    public static GpsApp getInstance() {
        return instance;
    }

    /**
     * Dereferences the singleton directly, so a call before onCreate or after onTerminate throws
     * NullPointerException.
     */
    public static SharedPreferences getPreferences() {
        return getInstance().preferences;
    }

    @Override public void onCreate() {
        super.onCreate();
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
        // Crash reporting is started before the singleton, preferences and analytics logger are
        // set up.
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
        instance = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Built last, from the application context's device id, after the singleton has been
        // assigned.
        analytics = new AnalyticsLogger(AppUtils.getDeviceId(getApplicationContext()));
    }

    public LocationState getGpsHelper() {
        // Created on first request and then reused for the life of this application object.
        if (gpsHelper == null) {
            gpsHelper = new LocationState();
        }
        return gpsHelper;
    }

    @Override public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        Runtime.getRuntime().gc();
    }

}
