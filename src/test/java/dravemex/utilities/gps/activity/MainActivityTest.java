/*
 * Drives MainActivity through Robolectric's shadow LocationManager. Each test binds a fresh
 * GpsService and builds the activity. It then feeds simulated locations, GNSS status, NMEA
 * sentences and measurements, and checks the resulting texts, menus, toolbar, window flag and
 * compass drawing. Time is advanced by idling the main looper, which produces the TTFF values and
 * the toolbar auto-hide. Overflow commands are reached by clicking a view at a fixed position in
 * the layout, and their result is read back from the latest toast.
 */
package dravemex.utilities.gps.activity;

import static android.location.GnssStatus.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import dravemex.utilities.gps.GpsServiceBinding;
import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.view.CompassView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause and resume the same activity, which makes it reapply changed
     * preferences.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Shadow of the activity's LocationManager. Every simulated fix, status change, NMEA sentence
     * and measurement goes through it.
     */
    private ShadowLocationManager gps;

    // GPS 5 used at E 30°, GLONASS 7 unused at S 45°, Galileo 11 used at the zenith
    private static GnssStatus status() {
        // Arguments in order: constellation, svid, C/N0 in dB-Hz, elevation, azimuth, has
        // ephemeris, has almanac, used in fix, then carrier frequency and baseband C/N0 flags and
        // values, which are left unset.
        return new Builder().addSatellite(CONSTELLATION_GPS, 5, 40, 30, 90, true, true, true, false, 0, false, 0)
                .addSatellite(CONSTELLATION_GLONASS, 7, 20, 45, 180, true, true, false, false, 0, false, 0)
                .addSatellite(CONSTELLATION_GALILEO, 11, 35, 90, 0, true, true, true, false, 0, false, 0).build();
    }

    @Before
    public void setUp() {
        // Registered before the activity is built, so the bind request made during setup finds the
        // service.
        GpsServiceBinding.register();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        gps = shadowOf((LocationManager) activity.getSystemService(LocationManager.class));
    }

    /**
     * The clock is advanced first, so a fix after afterSeconds gives a TTFF of that many seconds;
     * locate(12) shows "12 sec". Fix time and elapsed time are read from the advanced clocks, and
     * the final idle lets posted UI updates run.
     */
    private void locate(long afterSeconds) {
        idleMainLooper(afterSeconds, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.5);
        location.setLongitude(-2.25);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        location.setAltitude(120);
        location.setSpeed(1.5f);
        gps.simulateLocation(location);
        idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks from the first child of the content root through the given child indices. For example,
     * screen(3, 0) is the first child of the fourth child. Reordering the layout breaks these
     * paths.
     */
    private View screen(int... path) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    /**
     * Clicks the view that opens the overflow popup, runs the item by id, and returns the most
     * recent toast text. That text may come from an earlier command if this one shows no toast.
     */
    private String menu(int id) {
        screen(3, 0).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(id, 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsLocationStatusAndNmea() {
        locate(12);
        gps.simulateGnssStatus(status());
        // The GGA sentence supplies the sea-level altitude of 545.4 m. The GSA sentence supplies
        // PDOP 1.2, HDOP 0.7 and VDOP 1.0.
        gps.simulateNmeaMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 0);
        gps.simulateNmeaMessage("$GNGSA,A,3,21,05,29,25,12,10,26,02,,,,,1.2,0.7,1.0,1*3A", 0);
        idleMainLooper();
        // 12 sec comes from locate(12). 2/3 means two of the three satellites are used in the fix.
        // The bearing is empty, hence the double space, because the location has no bearing.
        assertEquals("48.500000° -2.250000° 12 sec 120.0 m 1.5 m/s  2/3 545.4 m 1.2 0.7 / 1.0",
                text(R.id.latitude) + " " + text(R.id.longitude) + " " + text(R.id.ttff) + " "
                        + text(R.id.altitude) + " " + text(R.id.speed) + " " + text(R.id.bearing) + " "
                        + text(R.id.num_sats) + " " + text(R.id.altitude_msl) + " " + text(R.id.pdop) + " "
                        + text(R.id.hvdop));
        // The simulated location carries no accuracy, so that field stays empty while the fix time
        // is filled.
        assertEquals("", text(R.id.accuracy));
        assertNotEquals("", text(R.id.fix_time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hvdop_label).getVisibility());

        // Stopping GNSS status clears location, TTFF, satellite count and fix time. Latitude is
        // trimmed because it may keep whitespace.
        gps.simulateGnssStatusStopped();
        idleMainLooper();
        assertEquals("", text(R.id.latitude).trim() + text(R.id.ttff) + text(R.id.num_sats) + text(R.id.fix_time));
    }

    @Test
    public void gpsMenuCommands() {
        // Time and XTRA injection both report success before any fix exists.
        assertEquals("Time injected", menu(R.id.force_time_injection));
        assertEquals("XTRA data injected", menu(R.id.force_xtra_injection));
        locate(3);
        // Deleting aiding data restarts first-fix timing: the next fix, 7 seconds later, reports 7
        // sec rather than the 10 seconds since the test began.
        assertEquals("Aiding data deleted", menu(R.id.delete_aiding_data));
        locate(7);
        assertEquals("7 sec", text(R.id.ttff));
    }

    @Test
    public void satelliteItemListsSatellites() {
        // The status is simulated after SatsActivity is set up, so its list is filled from that
        // update.
        menu(R.id.satellite);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SatsActivity.class.getName(), intent.getComponent().getClassName());
        SatsActivity sats = Robolectric.buildActivity(SatsActivity.class, intent).setup().get();
        gps.simulateGnssStatus(status());
        idleMainLooper();
        ListView list = sats.findViewById(R.id.sats_list);
        assertEquals(3, list.getCount());
        // Rows follow the order of the status. GPS is labelled NAVSTAR, and the used-in-fix flag
        // becomes "used" or "not used".
        assertEquals("NAVSTAR 5, C/N0 40.0 dB-Hz, El 30°, Az 90°, used", list.getItemAtPosition(0));
        assertEquals("GLONASS 7, C/N0 20.0 dB-Hz, El 45°, Az 180°, not used", list.getItemAtPosition(1));
        assertEquals("GALILEO 11, C/N0 35.0 dB-Hz, El 90°, Az 0°, used", list.getItemAtPosition(2));
        View toolbar = sats.findViewById(R.id.toolbar);
        assertEquals("Satellites", ((TextView) toolbar.findViewById(R.id.title_toolbar)).getText().toString());
        toolbar.findViewById(R.id.back_button).performClick();
        // The toolbar's back button finishes the satellite screen.
        assertTrue(sats.isFinishing());
    }

    @Test
    public void sendsLocation() {
        // Before any fix, sending the location shows a toast instead of starting an intent.
        assertEquals("Location not found yet", menu(R.id.send_location));
        locate(0);
        menu(R.id.send_location);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The share text is a maps URL with the coordinates from locate written as plain decimals,
        // 48.5 and -2.25.
        assertEquals("This is my location: http://maps.google.com/maps?geocode=&q=48.5,-2.25",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toolbarHidesAndScreenStaysOn() {
        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // The toolbar hides itself after a 3 second delay. Each click on the root view then
        // toggles it.
        idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, toolbar.getVisibility());
        screen().performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        screen().performClick();
        assertEquals(View.GONE, toolbar.getVisibility());

        int keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue(shadowOf(activity.getWindow()).getFlag(keepOn));
        // commit writes synchronously. The pause and resume that follow make the activity reapply
        // the keep-screen-on preference, clearing the flag.
        GpsApp.getPreferences().edit().putBoolean(activity.getString(R.string.pref_key_keep_screen_on), false).commit();
        controller.pause().resume();
        assertFalse(shadowOf(activity.getWindow()).getFlag(keepOn));
    }

    /** What the view draws: circles with their colours, and texts. */
    private static String draw(View view) {
        StringBuilder drawn = new StringBuilder();
        // Only these two Canvas calls are recorded; all other drawing is ignored. Colours are
        // masked to RGB so alpha never appears in the hex.
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                drawn.append(String.format(Locale.US, "(%.0f,%.0f %.1f #%06x)", x, y, radius, paint.getColor() & 0xffffff));
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text).append(' ');
            }
        });
        return drawn.toString();
    }

    @Test
    public void compassPlotsSatellites() {
        CompassView compass = (CompassView) ((ViewGroup) activity.findViewById(R.id.compass_view)).getChildAt(0);
        // A 300 x 300 layout puts the centre at (150,150), where the grey outer circle of radius
        // 120 is drawn first. A satellite sits 120 × (90 − elevation) / 90 px out in its azimuth
        // direction. For example, elevation 30 at azimuth 90 gives (230,150).
        compass.layout(0, 0, 300, 300);
        gps.simulateGnssStatusStarted();
        gps.simulateGnssStatus(status());
        idleMainLooper();
        // used green, unused orange; 60 px from the middle at 45° elevation, 80 px at 30°
        assertEquals("(150,150 120.0 #444444)N E S W (230,150 7.2 #2e7d32)(150,210 4.8 #e65100)(150,150 6.6 #2e7d32)",
                draw(compass));

        // The expected dot radii fit 2.4 + 0.12 × C/N0: 40 gives 7.2, 35 gives 6.6 and 20 gives
        // 4.8. A GLONASS 7 measurement of 60 dB-Hz should therefore grow only that dot, to 9.6.
        GnssMeasurement measurement = new GnssMeasurement();
        measurement.setSvid(7);
        measurement.setConstellationType(CONSTELLATION_GLONASS);
        measurement.setCn0DbHz(60);
        gps.simulateGnssMeasurementsEvent(new GnssMeasurementsEvent.Builder().setMeasurements(measurement).build());
        // The fix also adds the coordinates text with five decimals, drawn before the satellites.
        locate(0);
        assertEquals("(150,150 120.0 #444444)N E S W 48.50000, -2.25000 (230,150 7.2 #2e7d32)(150,210 9.6 #e65100)(150,150 6.6 #2e7d32)",
                draw(compass));

        // Once GNSS stops, every circle turns grey (#cccccc), but the last positions, sizes and
        // coordinates remain.
        gps.simulateGnssStatusStopped();
        idleMainLooper();
        assertEquals("(150,150 120.0 #cccccc)N E S W 48.50000, -2.25000 (230,150 7.2 #cccccc)(150,210 9.6 #cccccc)(150,150 6.6 #cccccc)",
                draw(compass));
    }
}
