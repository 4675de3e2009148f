/*
 * Shows one text row per satellite of each GNSS status update. onCreate binds to GpsService. When
 * the connection arrives, the activity starts the provider and registers itself as a listener.
 * onResume and onPause start and stop the provider once it is bound, and onDestroy removes the
 * listener before unbinding. onGnssStatusChanged rebuilds the whole list from the status it
 * receives. Every other listener callback is left empty.
 */
package dravemex.utilities.gps.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.listener.GpsListener;
import dravemex.utilities.gps.status.GpsProvider;
import dravemex.utilities.gps.status.GpsService;
import dravemex.utilities.gps.util.GnssSystem;

/**
 * Lists the satellites of the latest GNSS status: system, id, C/N0, elevation, azimuth, used in fix.
 */
public class SatsActivity extends AppCompatActivity implements GpsListener {
    // GnssSystem by GnssStatus constellation type: 1 GPS, 2 SBAS, 3 GLONASS, 4 QZSS, 5 BeiDou, 6 Galileo.
    private static final GnssSystem[] SYSTEMS = {null, GnssSystem.NAVSTAR, null, GnssSystem.GLONASS,
            GnssSystem.QZSS, GnssSystem.BEIDOU, GnssSystem.GALILEO};

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every lifecycle
     * method checks it before use.
     */
    private GpsProvider gpsManager;
    private ArrayAdapter<String> adapter;

    /**
     * Binding is asynchronous, so the first onResume usually finds gpsManager still null. That is
     * why the connection itself starts the provider.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            gpsManager = ((GpsService.LocalBinder) service).getService();
            gpsManager.start();
            gpsManager.addListener(SatsActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clearing the field makes onResume, onPause and onDestroy skip the provider until a
            // new connection arrives.
            gpsManager = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sats);
        View toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.title_toolbar)).setText(getString(R.string.menu_satellite));
        toolbar.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Rows are plain formatted strings shown in a single TextView each.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.sats_list)).setAdapter(adapter);
        // BIND_AUTO_CREATE creates the service if it is not running; the matching unbindService is
        // in onDestroy.
        bindService(new Intent(this, GpsService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gpsManager != null) {
            gpsManager.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gpsManager != null) {
            // Updates stop while the screen is hidden and restart in onResume.
            gpsManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before unbinding so the provider holds no reference to a
        // destroyed activity.
        if (gpsManager != null) {
            gpsManager.removeListener(this);
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onGnssStatusChanged(GnssStatus status) {
        // Clearing first makes the list show only the latest status, never rows left over from
        // earlier ones.
        adapter.clear();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            int type = status.getConstellationType(i);
            // The constellation type indexes SYSTEMS directly. Types 0 and 2 hit null entries, and
            // type 7 fails 7 < 7 and also gives null; all of these are shown with the sats_other
            // text.
            GnssSystem system = type < SYSTEMS.length ? SYSTEMS[type] : null;
            // The arguments go in this order: system, svid, C/N0, elevation, azimuth and used
            // text. The placeholders of sats_row must follow the same order.
            adapter.add(getString(R.string.sats_row, system != null ? system.name() : getString(R.string.sats_other),
                    status.getSvid(i), status.getCn0DbHz(i), status.getElevationDegrees(i), status.getAzimuthDegrees(i),
                    getString(status.usedInFix(i) ? R.string.sats_used : R.string.sats_not_used)));
        }
    }

    /**
     * The activity only needs satellite status, so the remaining GpsListener callbacks do nothing.
     */
    @Override
    public void onCleared() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onFixStateChanged(int fixState) {
    }

    @Override
    @Deprecated
    public void onGpsStatusChanged(int event, GpsStatus status) {
    }

    @Override
    public void onGnssMeasurements(GnssMeasurementsEvent event) {
    }

    @Override
    public void onNmeaMessage(String sentence, long timestamp) {
    }

    @Override
    public void onPositionChanged(double latitude, double longitude) {
    }

    @Override
    public void onOrientationChanged(double azimuth, double pitch) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
