package dravemex.utilities.gps.app;

import a.a.a.a.c;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.b.a.c.i;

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

    public static SharedPreferences getPreferences() {
        return getInstance().preferences;
    }

    @Override public void onCreate() {
        super.onCreate();
        i answers = new i.a_2().a(false).a();
        c.a(this, new com.b.a.a_2.a_3().a(answers).a());
        instance = this;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        analytics = new AnalyticsLogger(AppUtils.getDeviceId(getApplicationContext()));
    }

    public LocationState getGpsHelper() {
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
