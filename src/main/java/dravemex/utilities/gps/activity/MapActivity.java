/*
 * Shows the user's position on a Google map and, when enabled, steers the camera from device
 * orientation. onCreate requests the map only if the Maps app is installed, and offers an install
 * prompt otherwise. onMapReady applies stored preferences, registers the activity as the map's
 * location source and click handler, and binds the GPS service. Once connected, the service drives
 * the location and orientation callbacks: fixes go to the map's my-location layer and recenter the
 * camera once per clear, while orientation updates move the camera only in follow mode. The
 * service is stopped in onPause, restarted in onResume and unbound in onDestroy.
 */
package dravemex.utilities.gps.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.listener.GpsListener;
import dravemex.utilities.gps.status.GpsService;
import dravemex.utilities.gps.status.GpsProvider;
import dravemex.utilities.gps.util.AppUtils;

/**
 * Show the track position in the map screen.
 */
public class MapActivity extends AppCompatActivity implements View.OnClickListener, GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMyLocationButtonClickListener, LocationSource, OnMapReadyCallback,
        GpsListener {
    Bundle savedInstanceState;
    private ImageView cameraModeButton;
    private GoogleMap map;
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Latest camera state reported by onCameraChange and null until the first change;
     * onOrientationChanged reads its tilt when sensor tilt is off or the pitch is NaN.
     */
    private CameraPosition cameraPosition;
    /**
     * Most recent fix as a map coordinate, set in onLocationChanged; orientation updates are
     * ignored while it is null.
     */
    private LatLng lastLatLng;
    private GpsProvider gpsService;
    /**
     * Set after the first fix is handled with a map present; onCleared resets it so the next fix
     * may recenter the camera.
     */
    private boolean initialLocationSet;
    private boolean rotateMapWithCompass;
    private boolean tiltMapWithSensors;
    /**
     * Camera values used when recentering on the first fix: zoom 18, bearing 0 (north up) and tilt
     * 45 degrees.
     */
    public final float defaultZoom = 18;
    public final float minBearing = 0.0F;
    public final float defaultTilt = 45;
    /**
     * Base zoom for the sensor-driven camera; onOrientationChanged adds pitch / maxTilt, so pitch
     * 0 gives 19 and pitch 90 gives 20.
     */
    public final float tiltZoomBase = 19;
    public final float minTilt = 0F;
    public final float maxTilt = 90F;
    /**
     * Largest distance in meters that the camera target is pushed ahead of the fix along the
     * azimuth, reached at full tilt.
     */
    public final double rotationRadius = 150;

    /**
     * Preference flag stored once the user answers the install prompt, so the prompt is not
     * repeated.
     */
    private final String installDialogShownKey = "showed_google_map_install_dialog";
    private AdView adView;

    /**
     * Set true as soon as binding is requested, before the connection callback arrives, so code
     * that checks it also checks gpsService for null.
     */
    private boolean serviceBound = false;
    /**
     * On connect, the service is started and this activity registers for its updates; gpsService
     * stays null until then.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            gpsService = ((GpsService.LocalBinder) service).getService();
            gpsService.start();
            serviceBound = true;
            requestLocationUpdates();
        }

        public void onServiceDisconnected(ComponentName className) {
            gpsService = null;
        }
    };
    /**
     * While true, orientation updates move the camera; map taps, long presses and the camera mode
     * button flip it, and the my-location button clears it.
     */
    private boolean followMode = true;

    /**
     * Works on the absolute value, so a negative pitch counts like a positive one: -30 gives 30
     * and 120 gives max (90 here). With min 0, as onOrientationChanged passes, the absolute value
     * cannot fall below min, so results land in 0..max.
     */
    private double clamp(double min, double value, double max) {
        value = Math.abs(value);
        if (value >= min && value <= max) {
            return value;
        }
        return value < min ? value : max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        loadAd();

        View view = findViewById(R.id.toolbar);
        TextView titleTextView = view.findViewById(R.id.title_toolbar);
        titleTextView.setText(getString(R.string.mode_map));
        view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cameraModeButton = view.findViewById(R.id.cameraModeButton);
        cameraModeButton.setOnClickListener(this);


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map is requested only when the Maps app is present; otherwise no map, location
        // source or GPS service is set up on this screen.
        if (isGoogleMapsInstalled()) {
            this.savedInstanceState = savedInstanceState;
            mapFragment.getMapAsync(this);
        } else {
            final SharedPreferences prefs = GpsApp.getPreferences();
            // Both buttons store the flag, but dismissing the dialog another way leaves it unset,
            // so the prompt appears again on the next visit.
            if (!prefs.getBoolean(installDialogShownKey, false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.please_install_google_maps));
                builder.setPositiveButton(getString(R.string.install),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                prefs.edit().putBoolean(installDialogShownKey, true).apply();
                                Intent viewIntent =
                                        new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=com.google.android.apps.maps"));
                                startActivity(viewIntent);
                            }
                        });
                builder.setNegativeButton(getString(R.string.no_thanks),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                prefs.edit().putBoolean(installDialogShownKey, true).apply();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Failures while preparing the ad are logged and swallowed so the map screen still opens; the
     * banner is made visible only once an ad loads.
     */
    private void loadAd() {
        try {
            adView = findViewById(R.id.adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (null != adView) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    super.onAdLoaded();
                }
            });
            AdRequest adRequest = AppUtils.createAdRequest();
            if (null != adRequest) {
                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("BLA", e);
        }
    }

    private void applyMapPreferences() {
        final SharedPreferences prefs = GpsApp.getPreferences();
        // The map type preference is stored as a string holding the integer map type constant; it
        // is parsed and compared so an unchanged type is not set again.
        if (map != null && map.getMapType() != Integer.parseInt(prefs.getString(getString(R.string.pref_key_map_type),
                String.valueOf(GoogleMap.MAP_TYPE_NORMAL)))) {
            map.setMapType(Integer.parseInt(prefs.getString(getString(R.string.pref_key_map_type),
                    String.valueOf(GoogleMap.MAP_TYPE_NORMAL))));
        }
        rotateMapWithCompass =
                prefs.getBoolean(getString(R.string.pref_key_rotate_map_with_compass), true);
        tiltMapWithSensors =
                prefs.getBoolean(getString(R.string.pref_key_tilt_map_with_sensors), true);
        // With compass rotation on, the camera mode button is hidden here; onLocationChanged shows
        // it again when the first fix recenters the camera.
        if (rotateMapWithCompass && cameraModeButton.getVisibility() == View.VISIBLE) {
            cameraModeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks for the Maps app by package lookup; a NameNotFoundException means it is not
     * installed.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Registers for updates and replays the service's last known location at once, so the map can
     * center without waiting for a new fix; a null location is ignored.
     */
    private void requestLocationUpdates() {
        if (serviceBound && null != gpsService) {
            gpsService.addListener(this);
            onLocationChanged(gpsService.getLastLocation());
        }
    }

    @Override
    public void onResume() {
        if (null != adView) {
            adView.resume();
        }
        // Restarts the service that onPause stopped; this is skipped while binding is still
        // pending because gpsService is null then.
        if (serviceBound && null != gpsService) {
            gpsService.start();
        }
        super.onResume();
    }

    public void bindGpsService() {
        Intent intent = new Intent(this, GpsService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection callback finishes setup.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    public void unbindGpsService() {
        // Guarded so unbinding happens only after a bind was requested, for example not when
        // location permission was refused.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onPause() {
        if (null != adView) {
            adView.pause();
        }
        super.onPause();
        // Stops location tracking while the screen is hidden; the service stays bound.
        if (null != gpsService && serviceBound) {
            gpsService.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != adView) {
            adView.destroy();
        }
        // The listener is removed before unbinding so the service stops calling into this
        // activity.
        if (null != gpsService) {
            gpsService.removeListener(this);
        }
        unbindGpsService();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        applyMapPreferences();

        // Tracking needs at least one of fine or coarse location permission; with neither, only a
        // toast is shown and no listeners or service are set up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, getString(R.string.do_not_allow_gps_permission), Toast.LENGTH_SHORT)
                    .show();
        } else {
            map.setMyLocationEnabled(true);
            // Makes this activity the provider for the my-location layer; the map calls activate
            // to hand over the listener that onLocationChanged feeds.
            map.setLocationSource(this);
            map.setOnCameraChangeListener(this);
            map.setOnMapClickListener(this);
            map.setOnMapLongClickListener(this);
            map.setOnMyLocationButtonClickListener(this);
            bindGpsService();
        }
    }

    // GpsListener.
    @Override
    public void onCleared() {
        // Lets the next fix recenter the camera as if it were the first.
        initialLocationSet = false;
    }

    // GpsListener.
    @Override
    public void onGpsStatusChanged(int event, GpsStatus status) {
    }

    // GpsListener.
    @Override
    public void onFixStateChanged(int status) {
    }

    // GpsListener.
    @Override
    public void onGnssStatusChanged(GnssStatus status) {
    }

    // GpsListener.
    @Override
    public void onStarted() {
    }

    // GpsListener.
    @Override
    public void onStopped() {
    }

    // GpsListener.
    @Override
    public void onGnssMeasurements(GnssMeasurementsEvent event) {
    }

    // GpsListener.
    @Override
    public void onOrientationChanged(double azimuth, double pitch) {
        // The camera is steered only once the map and a first fix exist, compass rotation is on
        // and follow mode is active.
        if (null != map && null != lastLatLng && rotateMapWithCompass && followMode) {
            // Without sensor tilt, or when the pitch is unknown, the current camera tilt is kept,
            // which is 0 before any camera change.
            if (!tiltMapWithSensors || Double.isNaN(pitch)) {
                pitch = null != cameraPosition ? cameraPosition.tilt : 0;
            }
            float clampedTilt = (float) clamp(minTilt, pitch, maxTilt);
            // Example: pitch 45 and azimuth 90 give tilt 45 and zoom 45/90 + 19 = 19.5. With
            // sensor tilt, the target is 150 * 45/90 = 75 m east of the fix, so the view looks
            // ahead of the position. Zoom uses the raw pitch, not the clamped tilt.
            CameraPosition cp =
                    CameraPosition.builder().tilt(clampedTilt).bearing((float) azimuth)
                            .zoom((float) (pitch / maxTilt + tiltZoomBase)).target(
                            tiltMapWithSensors ?
                                    SphericalUtil.computeOffset(lastLatLng,
                                            rotationRadius * (clampedTilt / maxTilt), azimuth) :
                                    lastLatLng).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cp));
        }
    }

    /**
     * Of the listener callbacks, only onCleared, onOrientationChanged and onLocationChanged have
     * bodies here; the rest are left empty.
     */
    @Override
    public void onNmeaMessage(String sentence, long timestamp) {
    }

    @Override
    public void onPositionChanged(double latitude, double longitude) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // GpsListener.
    @Override
    public void onLocationChanged(Location location) {
        if (null != location) {
            // Passes the fix to the map's my-location layer while the map has this source
            // activated.
            if (locationListener != null) {
                locationListener.onLocationChanged(location);
            }
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (null != map) {
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                if (!initialLocationSet) {
                    // Recenters only on the first fix after start or clear, and only if the
                    // position lies outside the visible region or the zoom is below half the map's
                    // maximum, for example below 10.5 when the maximum is 21.
                    if (!bounds.contains(lastLatLng) || map.getCameraPosition().zoom < map.getMaxZoomLevel() / 2) {
                        if (rotateMapWithCompass && cameraModeButton.getVisibility() == View.GONE) {
                            cameraModeButton.setVisibility(View.VISIBLE);
                        }
                        CameraPosition cp =
                                new CameraPosition.Builder().target(lastLatLng).zoom(defaultZoom)
                                        .bearing(minBearing).tilt(defaultTilt).build();
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
                    }
                }
                // Set even when no move was needed, so later fixes do not move the camera here;
                // without a map the flag stays false and the next fix tries again.
                initialLocationSet = true;
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Held until deactivate; while it is null, fixes are not forwarded to the my-location
        // layer.
        locationListener = listener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        toggleFollowMode();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        toggleFollowMode();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Pressing the my-location button leaves follow mode; returning false lets the map run its
        // default action of centering on the user.
        followMode = false;
        cameraModeButton.setImageResource(R.drawable.ic_switch_camera_white);
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cameraModeButton:
                toggleFollowMode();
                break;
            default:
                break;
        }
    }

    /**
     * After leaving follow mode the button shows the switch-camera icon, and after entering it
     * shows the touch icon.
     */
    private void toggleFollowMode() {
        if (followMode) {
            cameraModeButton.setImageResource(R.drawable.ic_switch_camera_white);
        } else {
            cameraModeButton.setImageResource(R.drawable.ic_touch_app_white);
        }
        followMode = !followMode;
    }

}
