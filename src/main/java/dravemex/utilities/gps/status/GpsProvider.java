/*
 * Defines the contract the screens use to start and stop GPS updates, manage listeners, and query
 * providers, the last location, TTFF and extra commands. It extends SensorEventListener and
 * LocationListener, so an implementation can register itself with the platform managers, as
 * GpsManager does.
 */
package dravemex.utilities.gps.status;

import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;

import dravemex.utilities.gps.listener.GpsListener;

public interface GpsProvider extends SensorEventListener, LocationListener {
    void start();

    void stop();

    void addListener(GpsListener listener);

    void removeListener(GpsListener listener);

    String getStatus();

    boolean isProviderEnabled(String provider);

    boolean isGpsEnabled();

    Location getLastLocation();

    String getTtff();

    boolean isAiding();

    boolean sendExtraCommand(String command);
}
