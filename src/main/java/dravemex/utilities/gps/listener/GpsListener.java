/*
 * Single listener type for GPS work that also receives sensor and location events. On top of those
 * it adds calls for start, stop and clear, fix-state changes, satellite status, raw GNSS
 * measurements, NMEA sentences with timestamps, position changes and orientation changes.
 */
package dravemex.utilities.gps.listener;

import android.hardware.SensorEventListener;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;

public interface GpsListener extends SensorEventListener, LocationListener {
	void onCleared();

	void onStarted();

	void onStopped();

	void onFixStateChanged(int fixState);

	/**
	 * Satellite status comes through either this deprecated GpsStatus call or onGnssStatusChanged.
	 */
	@Deprecated
	void onGpsStatusChanged(int event, GpsStatus status);

	void onGnssStatusChanged(GnssStatus gnssStatus);

	void onGnssMeasurements(GnssMeasurementsEvent event);

	void onNmeaMessage(String sentence, long timestamp);

	void onPositionChanged(double latitude, double longitude);

	void onOrientationChanged(double azimuth, double pitch);
}
