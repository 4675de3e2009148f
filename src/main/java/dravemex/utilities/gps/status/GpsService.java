/*
 * Bound Android service that gives clients in the same process direct access to GPS control and
 * status by returning itself through LocalBinder. Each GpsProvider method it overrides, including
 * the sensor and location callbacks, forwards unchanged to a GpsManager obtained in onCreate, so
 * the service keeps no GPS state of its own. Through it, clients start and stop tracking, register
 * listeners, and read status, the last location, time to first fix and aiding.
 */
package dravemex.utilities.gps.status;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import dravemex.utilities.gps.listener.GpsListener;

public class GpsService extends Service implements GpsProvider {
    private final Binder binder;
    private GpsManager manager;
    private String tag;

    /**
     * Returns the running service object itself, so a bound client can call its methods directly;
     * this holds only for clients in the service's own process.
     */
    public class LocalBinder extends Binder {
        public GpsService getService() {
            return GpsService.this;
        }
    }

    public GpsService() {
        this.tag = GpsService.class.getSimpleName();
        this.binder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same LocalBinder instance created in the constructor.
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is set only here, so each forwarding method below depends on onCreate having
        // run first. The system calls onCreate before onBind hands the binder to any client.
        this.manager = GpsManager.getInstance(this);
        Log.e(this.tag, "onCreate Service");
    }

    @Override
    public void start() {
        this.manager.start();
    }

    @Override
    public void stop() {
        this.manager.stop();
    }

    @Override
    public void addListener(GpsListener listener) {
        this.manager.addListener(listener);
    }

    @Override
    public void removeListener(GpsListener listener) {
        this.manager.removeListener(listener);
    }

    @Override
    public String getStatus() {
        return this.manager.getStatus();
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        return this.manager.isProviderEnabled(provider);
    }

    @Override
    public boolean isGpsEnabled() {
        return this.manager.isGpsEnabled();
    }

    @Override
    public Location getLastLocation() {
        return this.manager.getLastLocation();
    }

    @Override
    public String getTtff() {
        return this.manager.getTtff();
    }

    @Override
    public boolean isAiding() {
        return this.manager.isAiding();
    }

    @Override
    public boolean sendExtraCommand(String command) {
        return this.manager.sendExtraCommand(command);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        this.manager.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.manager.onAccuracyChanged(sensor, accuracy);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.manager.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        this.manager.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        this.manager.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.manager.onProviderDisabled(provider);
    }
}
