/*
 * Main GPS status screen: it binds to a GPS service, registers itself as that service's listener
 * once connected, and writes fixes, satellite counts, NMEA-derived altitude and DOP into text
 * views and a compass view. onCreate loads ads, stores the static instance, builds views and binds
 * the service. onServiceConnected starts GPS, registers the listener and adds the compass view,
 * while onResume and onPause restart and stop the manager and onDestroy removes the listener and
 * unbinds. The gpsFixed flag is shared state: a change to not fixed blanks every field, and NMEA
 * altitude and DOP are written only while it is true. The map button may show an interstitial ad
 * first, and closing that ad is what opens the map.
 */
package dravemex.utilities.gps.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Locale;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.listener.GpsListener;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.model.DilutionOfPrecision;
import dravemex.utilities.gps.status.GpsProvider;
import dravemex.utilities.gps.status.GpsService;
import dravemex.utilities.gps.util.AppUtils;
import dravemex.utilities.gps.util.NmeaParser;
import dravemex.utilities.gps.util.RateDialog;
import dravemex.utilities.gps.view.CompassView;

public class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, GpsListener {

    /**
     * Holds the most recently created activity, assigned in onCreate; getInstance returns null
     * before any activity has been created.
     */
    @SuppressLint("StaticFieldLeak")
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    private TextView latitudeView;
    private TextView longitudeView;
    private TextView fixTimeView;
    private TextView ttffView;
    private TextView altitudeView;
    private TextView altitudeMslView;
    private TextView accuracyView;
    private TextView speedView;
    private TextView bearingView;
    private TextView numSatsView;
    private TextView pdopLabelView;
    private TextView pdopView;
    private TextView hvdopLabelView;
    private TextView hvdopView;
    /**
     * Filled by the compass view's one-shot layout listener; both stay 0 until that first layout
     * pass has run.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Set in onServiceConnected and set back to null on disconnect, so every use below checks it
     * for null first.
     */
    public GpsProvider gpsManager;
    /**
     * Set true by bindGpsService right after bindService and again on connect, so it can be true
     * while gpsManager is still null; that is why callers test both.
     */
    private boolean serviceBound = false;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss.SS a");
    /**
     * Fix time in epoch milliseconds from Location.getTime; 0 means no fix, and updateFixTime then
     * blanks the view.
     */
    private long lastFixTime;
    /**
     * Makes TTFF get written only on the first location after a reset; onCleared sets it back to
     * false.
     */
    private boolean ttffSet;
    /**
     * Starts false, and updateFixState acts only when the requested state differs from this value.
     */
    private boolean gpsFixed;

    private CompassView compassView;

    /**
     * Both counts are recomputed from zero on every satellite status event.
     */
    private int satelliteCount;
    private int usedSatelliteCount;
    private RateDialog exitDialog;
    private View toolbar;
    private PopupMenu gpsMenu;

    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Runs in this order: take the local service, start it, mark bound, register this listener,
     * then add the compass; registration needs both gpsManager and serviceBound to be set first.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to GpsService.LocalBinder, so this works only for the in-process
            // binding made by bindGpsService.
            gpsManager = ((GpsService.LocalBinder) service).getService();

            // When the service is connected, register a GPS listener
            // and start GPS management:
            gpsManager.start();
            serviceBound = true;

            registerGpsListener();
            // compassView stays null until this point, which is why every GPS callback checks it
            // before use.
            addCompassView();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // serviceBound is left true, so onDestroy still calls unbindService.
            gpsManager = null;
        }

    };

    private Runnable hideToolbarTask = new Runnable() {
        @Override
        public void run() {
            hideToolbar();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Ad setup runs before the views exist and catches its own exceptions, so an ad failure
        // does not stop the rest of onCreate.
        initAds();

        instance = this;

        initViews();

        // Bind GPS service:
        bindGpsService();

        RateDialog.updateRateCount(this);
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.moreButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        // The toolbar disappears 3 seconds after creation unless the user taps it visible again.
        scheduleToolbarHide();

        latitudeView = findViewById(R.id.latitude);
        longitudeView = findViewById(R.id.longitude);
        fixTimeView = findViewById(R.id.fix_time);
        ttffView = findViewById(R.id.ttff);
        altitudeView = findViewById(R.id.altitude);
        altitudeMslView = findViewById(R.id.altitude_msl);
        accuracyView = findViewById(R.id.accuracy);
        speedView = findViewById(R.id.speed);
        bearingView = findViewById(R.id.bearing);
        numSatsView = findViewById(R.id.num_sats);
        pdopLabelView = findViewById(R.id.pdop_label);
        pdopView = findViewById(R.id.pdop);
        hvdopLabelView = findViewById(R.id.hvdop_label);
        hvdopView = findViewById(R.id.hvdop);
    }

    private void initAds() {
        // The banner is shown only from onAdLoaded; when createAdRequest returns null, no banner
        // request is made.
        adView = findViewById(R.id.adView);

        try {
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    super.onAdLoaded();
                }
            });
            AdRequest adRequest = AppUtils.createAdRequest();
            if (adRequest != null) {
                adView.loadAd(adRequest);
            }

            // Create the interstitial.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            // Closing the interstitial is what opens the map, so showInterstitialThenMap does not
            // start the map itself when an ad is shown.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    showMapActivity();
                    super.onAdClosed();
                }
            });
            loadInterstitialAd();

        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("Main", e);
        }
    }

    /**
     * Requests a fresh interstitial for the next time, then opens the map; if starting fails, the
     * error is logged and one more start is tried, and a second failure is thrown to the caller.
     */
    private void showMapActivity() {
        try {
            loadInterstitialAd();
            startActivity(new Intent(this, MapActivity.class));
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("Main", e);
            e.printStackTrace();
            // If starting the map fails, the error is logged and the start is tried once more.
            startActivity(new Intent(this, MapActivity.class));
        }
    }

    /**
     * Any exception here, including one from an interstitial that initAds never created, is logged
     * and swallowed.
     */
    private void loadInterstitialAd() {
        try {
            AdRequest adRequest = AppUtils.createAdRequest();
            if (adRequest != null) {
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("Main", e);
        }
    }

    /**
     * An ad is shown only when more than randomInterval() minutes have passed since the last one;
     * e.g. a result of 3 requires over 180000 ms. Otherwise, or when no ad is loaded yet, the map
     * opens directly.
     */
    private void showInterstitialThenMap() {
        try {
            long now = System.currentTimeMillis();

            if (now - GpsApp.getInstance().getGpsHelper().getLastAdShownTime() > 60 * 1000 * AppUtils.randomInterval()
                    && interstitialAd != null) {
                // Show the interstitial ad if it is loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The last-shown time is kept on the app-level GPS helper rather than on this
                    // activity.
                    GpsApp.getInstance().getGpsHelper().setLastAdShownTime(now);
                } else {
                    showMapActivity();
                }
            } else {
                showMapActivity();
            }

        } catch (Exception e) {
            // Any failure in the ad path falls back to opening the map directly.
            GpsApp.getInstance().analytics.logError("BList", e);

            showMapActivity();
        }
    }

    private void scheduleToolbarHide() {
        // Posts one delayed hide on this thread's looper; a later tap can show the toolbar again,
        // and this task is not cancelled.
        new Handler().postDelayed(hideToolbarTask, 3000);
    }

    /**
     * Acts only on a change of state. A change to not fixed clears every field and resets
     * lastFixTime so the fix time blanks too, while a change to fixed only updates the flag.
     * Latitude and longitude are set to runs of spaces rather than empty text.
     */
    private void updateFixState(boolean fixed) {
        // Here we set views not displaying a fix state to an empty String
        // since they will otherwise display the information from the last
        // GPS fix until reset.

        // Check if we already have the views (we may not have them yet
        // if the first GPS fix appears before they have been created!):
        if (this.latitudeView != null) {

            // Check if the new fix state is different from the old one:
            if (fixed != this.gpsFixed) {
                if (!fixed) {
                    latitudeView.setText("             ");
                    longitudeView.setText("             ");
                    lastFixTime = 0;
                    updateFixTime();
                    ttffView.setText("");
                    altitudeView.setText("");
                    altitudeMslView.setText("");
                    accuracyView.setText("");
                    speedView.setText("");
                    bearingView.setText("");
                    numSatsView.setText("");
                    pdopView.setText("");
                    hvdopView.setText("");
                    satelliteCount = 0;
                }
                this.gpsFixed = fixed;
            }
        }
    }

    private void hideToolbar() {
        // Hide and show change visibility only from the opposite state, so calling them again has
        // no effect.
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the toolbar on each tap.
     */
    public void onScreenClicked(View v) {
        if (toolbar.getVisibility() == View.VISIBLE) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    public void onGpsMenuClicked(View v) {
        // The popup is built once, anchored to the view from the first click, and reused
        // afterwards.
        if (gpsMenu == null) {
            gpsMenu = new PopupMenu(this, v);
            gpsMenu.inflate(R.menu.menu_gps);
            gpsMenu.setOnMenuItemClickListener(this);
        }
        gpsMenu.show();
    }

    public void onMapClicked(View v) {
        showInterstitialThenMap();
    }

    private void updateFixTime() {
        // A fix time is shown only when a fix time has been recorded and the service is connected;
        // otherwise the view is blank.
        if (lastFixTime != 0 && gpsManager != null) {
            fixTimeView.setText(timeFormat.format(lastFixTime));
        } else {
            fixTimeView.setText("");
        }
    }

    private void addCompassView() {
        ViewGroup compassViewContainer = findViewById(R.id.compass_view);
        compassView = new CompassView(this);
        compassViewContainer.addView(compassView);
        // The one-shot layout listener records the compass size after the first layout and then
        // removes itself. API 16 and later use removeOnGlobalLayoutListener, and older versions
        // use the deprecated name.
        compassView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                Log.e("TAG", "Height: " + viewHeight);
                viewWidth = compassView.getWidth();
                viewHeight = compassView.getHeight();

                // Remove the listener before proceeding
                if (compassView.getViewTreeObserver().isAlive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        compassView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        compassView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
    }

    public void bindGpsService() {
        // Launch and bind to GPS service:
        Intent explicitServiceIntent = new Intent(this, GpsService.class);
        // Bind (create) service if not created yet:
        bindService(explicitServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    public void unbindGpsService() {
        // Resetting the flag prevents a second unbindService call for the same connection.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private void registerGpsListener() {
        if (serviceBound && gpsManager != null) {
            gpsManager.addListener(this);
        }
    }

    /* Apply the user's setting "Keep screen on" for onResume() */
    @SuppressWarnings("deprecation")
    private void applyKeepScreenOn() {
        SharedPreferences preferences = GpsApp.getPreferences();
        // Keep-screen-on defaults to true when the preference has never been set.
        boolean keepScreenOn = preferences.getBoolean(getString(R.string.pref_key_keep_screen_on), true);

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // If the service is not connected yet, GPS is started from onServiceConnected instead of
        // here.
        if (serviceBound && gpsManager != null) {
            gpsManager.start();
            updateFixState(true);
        }

        applyKeepScreenOn();
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // GPS stops whenever the screen leaves the foreground, but the service stays bound until
        // onDestroy.
        if (serviceBound && gpsManager != null) {
            gpsManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The listener is removed before unbinding so the service holds no reference to this
        // destroyed activity.
        if (gpsManager != null) {
            gpsManager.removeListener(this);
        }
        unbindGpsService();
        super.onDestroy();
    }

    @Override
    public void onGnssStatusChanged(GnssStatus status) {
        if (compassView != null) {
            compassView.setGnssStatus(status);
        }

        // Counts are updated even when the compass view does not exist yet.
        updateSatelliteCounts(status);
    }

    @Override
    public void onStarted() {
        if (compassView != null) {
            compassView.start();
        }
        updateFixState(true);
    }

    @Override
    public void onStopped() {
        if (compassView != null) {
            compassView.stop();
        }
        updateFixState(false);
    }

    @Override
    public void onGnssMeasurements(GnssMeasurementsEvent event) {
        if (compassView != null) {
            compassView.setGnssMeasurementEvent(event);
        }
    }

    /**
     * Clearing the flag lets the next onLocationChanged write a fresh TTFF.
     */
    @Override
    public void onCleared() {
        ttffSet = false;
    }

    public void resetPendingState() {
    }

    /**
     * Unlike the GnssStatus path, nothing here runs until compassView exists, so legacy satellite
     * counts and fix state are not updated before then.
     */
    @Override
    @Deprecated
    public void onGpsStatusChanged(int event, GpsStatus status) {
        if (compassView != null) {
            switch (event) {
                case GpsStatus.GPS_EVENT_STARTED:
                    compassView.start();
                    updateFixState(true);
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:
                    compassView.stop();
                    updateFixState(false);
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    compassView.setSats(status);
                    updateLegacySatelliteCounts(status);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFixStateChanged(int newState) {
    }

    @Override
    public void onOrientationChanged(double azimuth, double pitch) {
    }

    @Override
    public void onPositionChanged(double lat, double lng) {
        if (compassView != null) {
            compassView.updatePosition(lat, lng);
        }
    }

    @Override
    public void onNmeaMessage(String sentence, long timestamp) {
        // Only sentences beginning with exactly "$GPGGA" or "$GNGNS" are parsed for altitude; a
        // null result from the parser, or having no fix, leaves the view unchanged.
        if (sentence.startsWith("$GPGGA") || sentence.startsWith("$GNGNS")) {
            Double mslAltitude = NmeaParser.parseAltitudeMsl(sentence);
            if (mslAltitude != null && gpsFixed) {
                altitudeMslView.setText(getString(R.string.gps_altitude_msl_value, mslAltitude));
            }
        }

        // GSA sentences carry DOP; "$GNGSA" and "$GPGSA" are the prefixes matched.
        if (sentence.startsWith("$GNGSA") || sentence.startsWith("$GPGSA")) {
            DilutionOfPrecision dop = NmeaParser.parseDop(sentence);
            if (dop != null && gpsFixed) {
                // DOP views become visible on the first parsed DOP and are not hidden again here;
                // updateFixState only blanks their text.
                showDopViews();

                pdopView.setText(String.valueOf(dop.getPositionDop()));
                // The format receives horizontal DOP first, then vertical.
                hvdopView.setText(getString(R.string.hvdop_value, dop.getHorizontalDop(), dop.getVerticalDop()));
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // set TTFF only when location found
        if (!ttffSet && gpsManager != null) {
            ttffView.setText(gpsManager.getTtff());
            ttffSet = true;
        }

        // Location found
        latitudeView.setText(getString(R.string.gps_latitude_value, location.getLatitude()));
        longitudeView.setText(getString(R.string.gps_longitude_value, location.getLongitude()));
        // The location's fix time is stored so updateFixTime below can format it.
        lastFixTime = location.getTime();
        // Each optional field is blanked when the location lacks it, so values from an earlier fix
        // do not linger.
        if (location.hasAltitude()) {
            altitudeView.setText(getString(R.string.gps_altitude_value, location.getAltitude()));
        } else {
            altitudeView.setText("");
        }
        if (location.hasAccuracy()) {
            accuracyView.setText(getString(R.string.gps_accuracy_value, location.getAccuracy()));
        } else {
            accuracyView.setText("");
        }
        if (location.hasSpeed()) {
            speedView.setText(getString(R.string.gps_speed_value, location.getSpeed()));
        } else {
            speedView.setText("");
        }
        if (location.hasBearing()) {
            bearingView.setText(getString(R.string.gps_bearing_value, location.getBearing()));
        } else {
            bearingView.setText("");
        }

        updateFixTime();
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

    private void updateSatelliteCounts(GnssStatus status) {
        // Every status event counts as being fixed and refreshes the fix time before the counts
        // are rebuilt.
        updateFixState(true);
        updateFixTime();

        int sats = status.getSatelliteCount();
        // Reset the satellite counts on every event
        satelliteCount = usedSatelliteCount = 0;
        // Each index up to getSatelliteCount adds to the total, and used ones also add to
        // usedSatelliteCount; e.g. 12 satellites with 7 used in the fix print with (7, 12).
        for (int i = 0; i < sats; i++) {
            satelliteCount++;
            if (status.usedInFix(i)) {
                usedSatelliteCount++;
            }
        }
        numSatsView.setText(getString(R.string.gps_num_sats_value, usedSatelliteCount, satelliteCount));
    }

    @Deprecated
    private void updateLegacySatelliteCounts(GpsStatus status) {
        updateFixState(true);
        updateFixTime();

        // Reset the satellite counts on every event
        satelliteCount = usedSatelliteCount = 0;
        // The same count as updateSatelliteCounts, taken over the legacy satellite iterable
        // instead of indices.
        for (GpsSatellite gpsSatellite : status.getSatellites()) {
            if (gpsSatellite.usedInFix()) {
                usedSatelliteCount++;
            }
            satelliteCount++;
        }
        numSatsView.setText(getString(R.string.gps_num_sats_value, usedSatelliteCount, satelliteCount));
    }

    private void showDopViews() {
        // Make the DOP views visible after receiving DOP data:
        pdopLabelView.setVisibility(View.VISIBLE);
        pdopView.setVisibility(View.VISIBLE);
        hvdopLabelView.setVisibility(View.VISIBLE);
        hvdopView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every handled item returns true; unknown items go to onOptionsItemSelected.
        switch (item.getItemId()) {

            case R.id.delete_aiding_data:
                if (gpsManager != null) {
                    // The aiding state is captured before the delete command is sent, so the
                    // delayed TTFF reset follows the state from before the command.
                    boolean aiding = gpsManager.isAiding();
                    if (gpsManager.isAiding()) {
                        resetPendingState();
                    }

                    // Each command string comes from resources, and the toast reports the boolean
                    // from sendExtraCommand.
                    if (gpsManager.sendExtraCommand(getString(R.string.delete_aiding_data_command))) {
                        Toast.makeText(this, getString(R.string.delete_aiding_data_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getString(R.string.delete_aiding_data_failure), Toast.LENGTH_SHORT).show();
                    }
                    // Reset the TTFF state shortly after the command was sent
                    if (aiding) {
                        // 500 ms after the command, onCleared clears ttffSet so the next fix
                        // records a new TTFF.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                onCleared();
                            }
                        }, 500);
                    }
                }
                break;

            case R.id.force_time_injection:
                if (gpsManager != null) {
                    if (gpsManager.sendExtraCommand(getString(R.string.force_time_injection_command))) {
                        Toast.makeText(this, getString(R.string.force_time_injection_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getString(R.string.force_time_injection_failure), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.force_xtra_injection:
                if (gpsManager != null) {
                    if (gpsManager.sendExtraCommand(getString(R.string.force_xtra_injection_command))) {
                        Toast.makeText(this, getString(R.string.force_xtra_injection_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getString(R.string.force_xtra_injection_failure), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.satellite:
                startActivity(new Intent(this, SatsActivity.class));
                break;

            case R.id.send_location:
                sendLocation();

                break;

            case R.id.menu_settings:
                startActivity(new Intent(this, GnssPreferenceActivity.class));
                break;

            case R.id.menu_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void sendLocation() {

        // With no service or no last location, a toast is shown and nothing is shared.
        if (gpsManager == null || gpsManager.getLastLocation() == null) {
            Toast.makeText(this, getString(R.string.not_found_location), Toast.LENGTH_SHORT).show();
        } else {

            Location location = gpsManager.getLastLocation();

            if (location != null) {

                String uriBegin = "http://maps.google.com/maps?geocode=&q=";
                // Coordinates are joined with Double.toString, e.g. 48.8584 and 2.2945 become
                // "48.8584,2.2945".
                String query = Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude());
                String uriString = uriBegin + query;

                // The text is sent as a plain-text ACTION_SEND, so the user picks the receiving
                // app.
                String msg = String.format(Locale.getDefault(), "%s: %s", "This is my location", uriString);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is built once and reused; when showIfNeeded returns true, the back press is
        // consumed and the activity stays open.
        if (exitDialog == null) {
            exitDialog = new RateDialog(this);
        }
        if (!exitDialog.showIfNeeded()) {
            super.onBackPressed();
        }
    }
}
