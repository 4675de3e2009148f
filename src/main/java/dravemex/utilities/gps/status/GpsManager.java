/*
 * A process-wide singleton that registers with the platform location and sensor managers and fans
 * every callback out to its listeners. start reads the minimum time and distance preferences. It
 * then registers GPS location updates, GNSS status, NMEA, measurements and the rotation-vector
 * sensor, and resets the time-to-first-fix clock. stop removes all of these registrations. The
 * first location after a clock reset turns the elapsed time into the TTFF text. Each location is
 * also cached for getLastLocation.
 */
package dravemex.utilities.gps.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.listener.GpsListener;

/**
 * Runs the platform's GPS location updates, GNSS status, NMEA, measurements and rotation sensor
 * for every listener; one per process.
 */
@SuppressLint("MissingPermission")
public class GpsManager implements GpsProvider, OnNmeaMessageListener {
    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    private static GpsManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final SensorManager sensorManager;
    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners during a callback
     * without a ConcurrentModificationException. Adding the same listener twice makes it receive
     * every callback twice.
     */
    private final List<GpsListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * These are reused buffers: a 3x3 rotation matrix and azimuth, pitch and roll in radians.
     * Reusing them avoids allocating on each sensor event.
     */
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Guards start so the platform registrations are not made twice.
     */
    private boolean started;
    private long startTime;
    /**
     * Empty means no fix has arrived since the clock last started. onLocationChanged fills it
     * once.
     */
    private String ttff = "";
    private Location lastLocation;

    private final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            for (GpsListener listener : listeners) {
                listener.onStarted();
            }
        }

        @Override
        public void onStopped() {
            for (GpsListener listener : listeners) {
                listener.onStopped();
            }
        }

        @Override
        public void onFirstFix(int ttffMillis) {
            for (GpsListener listener : listeners) {
                listener.onFixStateChanged(ttffMillis);
            }
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            for (GpsListener listener : listeners) {
                listener.onGnssStatusChanged(status);
            }
        }
    };

    private final GnssMeasurementsEvent.Callback measurementsCallback = new GnssMeasurementsEvent.Callback() {
        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            for (GpsListener listener : listeners) {
                listener.onGnssMeasurements(event);
            }
        }
    };

    private GpsManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized GpsManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to the activity
            // that first asked for it.
            instance = new GpsManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void start() {
        // A second start without a stop is a no-op. Without this check it would register every
        // callback again and restart the TTFF clock.
        if (started) {
            return;
        }
        SharedPreferences preferences = GpsApp.getPreferences();
        // EditTextPreference keeps both settings as text: seconds and metres.
        float minTime = Float.parseFloat(preferences.getString(context.getString(R.string.pref_key_gps_min_time), "1"));
        float minDistance = Float.parseFloat(preferences.getString(context.getString(R.string.pref_key_gps_min_distance), "0"));
        // The preference is in seconds and the platform expects milliseconds. For example "1"
        // becomes 1000 ms and "0.5" becomes 500 ms. Text that is not a number makes parseFloat
        // throw before anything is registered.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (long) (minTime * 1000), minDistance, this);
        locationManager.registerGnssStatusCallback(gnssStatusCallback);
        locationManager.addNmeaListener(this);
        locationManager.registerGnssMeasurementsCallback(measurementsCallback);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_UI);
        // The clock restarts on every real start, so TTFF is measured from the latest start.
        startTtffClock();
        started = true;
    }

    @Override
    public void stop() {
        locationManager.removeUpdates(this);
        locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        locationManager.removeNmeaListener(this);
        locationManager.unregisterGnssMeasurementsCallback(measurementsCallback);
        sensorManager.unregisterListener(this);
        // Resetting the flag lets the next start register everything again.
        started = false;
    }

    private void startTtffClock() {
        startTime = SystemClock.elapsedRealtime();
        ttff = "";
    }

    @Override
    public void addListener(GpsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(GpsListener listener) {
        listeners.remove(listener);
    }

    /** The enabled location providers, comma separated. */
    @Override
    public String getStatus() {
        // Only enabled providers are listed, because of the true argument.
        return TextUtils.join(",", locationManager.getProviders(true));
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        return locationManager.isProviderEnabled(provider);
    }

    @Override
    public boolean isGpsEnabled() {
        return isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public Location getLastLocation() {
        // Before any update arrives in this process, this falls back to the platform's last known
        // GPS fix, which can itself be null.
        return lastLocation != null ? lastLocation : locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    @Override
    public String getTtff() {
        return ttff;
    }

    @Override
    public boolean isAiding() {
        return started;
    }

    @Override
    public boolean sendExtraCommand(String command) {
        // The command goes to the GPS provider with no extra bundle, and the result tells whether
        // the platform accepted it.
        boolean sent = locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, command, null);
        // With the aiding data gone, the next fix is a new first fix.
        if (sent && started && command.equals(context.getString(R.string.delete_aiding_data_command))) {
            // For example, if deleting the aiding data succeeds while running, the clock restarts
            // from now and the next location records a new TTFF. When stopped, the next start
            // resets the clock anyway.
            startTtffClock();
        }
        return sent;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The rotation vector becomes a rotation matrix, and the matrix becomes azimuth, pitch and
        // roll in radians. Only azimuth and pitch are passed on, converted to degrees.
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        for (GpsListener listener : listeners) {
            listener.onOrientationChanged(Math.toDegrees(orientation[0]), Math.toDegrees(orientation[1]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onNmeaMessage(String message, long timestamp) {
        for (GpsListener listener : listeners) {
            listener.onNmeaMessage(message, timestamp);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (ttff.isEmpty()) {
            // Adding 500 before the integer division rounds to the nearest second: 12499 ms gives
            // 12 and 12500 ms gives 13. The value is computed only while ttff is empty, so later
            // fixes keep the first result.
            ttff = context.getString(R.string.gps_ttff_value, (SystemClock.elapsedRealtime() - startTime + 500) / 1000);
        }
        for (GpsListener listener : listeners) {
            // Each listener gets the full Location first and then its latitude and longitude
            // separately.
            listener.onLocationChanged(location);
            listener.onPositionChanged(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // The provider status and enable or disable events are forwarded unchanged to every
        // listener.
        for (GpsListener listener : listeners) {
            listener.onStatusChanged(provider, status, extras);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        for (GpsListener listener : listeners) {
            listener.onProviderEnabled(provider);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        for (GpsListener listener : listeners) {
            listener.onProviderDisabled(provider);
        }
    }
}
