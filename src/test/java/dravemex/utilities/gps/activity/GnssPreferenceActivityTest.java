/*
 * Tests the GNSS preferences screen, reached the way a user reaches it: launch the main activity,
 * pick the settings menu item, and build the activity from the intent it started. The tests call
 * the preferences' change and click listeners directly and check four things. Numeric validation
 * and its toasts. The tilt option appearing only when a rotation vector sensor exists. The
 * accuracy link opening a web page. The link launching the benchmark app instead once the package
 * manager can resolve its launcher.
 */
package dravemex.utilities.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.Preference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import dravemex.utilities.gps.AppLauncher;
import dravemex.utilities.gps.R;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class GnssPreferenceActivityTest {

    /**
     * Each call launches its own MainActivity. getNextStartedActivity removes the intent it
     * returns from the queue, so reusing an old main activity would find no intent.
     */
    private GnssPreferenceActivity open() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.launch();
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GnssPreferenceActivity.class, intent).setup().get();
    }

    /**
     * Calls the listener as the framework would before saving, and returns whether the value is
     * accepted. A preference with no listener makes this throw NullPointerException.
     */
    private static boolean change(Preference preference, String value) {
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    /**
     * Looks the preference up by the text of its key resource, so the result is null when the
     * screen did not add that preference.
     */
    private static Preference find(GnssPreferenceActivity activity, int key) {
        return activity.findPreference(activity.getString(key));
    }

    @Test
    public void numbersAreTakenAndOtherTextIsRefused() throws Exception {
        GnssPreferenceActivity activity = open();
        assertEquals(activity.getString(R.string.title_activity_settings),
                ((TextView) activity.findViewById(R.id.title_toolbar)).getText().toString());
        Preference minTime = find(activity, R.string.pref_key_gps_min_time);
        Preference minDistance = find(activity, R.string.pref_key_gps_min_distance);

        // A decimal such as 2.5 is accepted for the minimum time. A word is refused and shows the
        // time-specific invalid-entry toast.
        assertTrue(change(minTime, "2.5"));
        assertFalse(change(minTime, "soon"));
        assertEquals(activity.getString(R.string.pref_gps_min_time_invalid_entry), ShadowToast.getTextOfLatestToast());
        assertTrue(change(minDistance, "10"));
        // An empty string is refused for distance, with its own invalid-entry message.
        assertFalse(change(minDistance, ""));
        assertEquals(activity.getString(R.string.pref_gps_min_distance_invalid_entry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tiltOptionNeedsARotationSensor() throws Exception {
        // With no rotation vector sensor the tilt preference is absent. After a sensor is added, a
        // newly opened screen includes it, so the check happens when the screen is built.
        assertNull(find(open(), R.string.pref_key_tilt_map_with_sensors));

        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        assertNotNull(find(open(), R.string.pref_key_tilt_map_with_sensors));
    }

    @Test
    public void accuracyLinkLaunchesTheBenchmarkAppElseOpensItsPage() throws Exception {
        GnssPreferenceActivity activity = open();
        Preference analyze = find(activity, R.string.pref_key_analyze_gps_accuracy);
        String benchmark = activity.getString(R.string.gps_benchmark_package_name);

        // Nothing installed can launch the benchmark package, so the click falls back to viewing
        // the benchmark URL.
        analyze.getOnPreferenceClickListener().onPreferenceClick(analyze);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.gps_benchmark_url), page.getDataString());

        // A launcher activity with a MAIN/LAUNCHER filter under the benchmark package lets the
        // package manager resolve a launch intent, so the second click starts that component
        // instead of the page.
        ComponentName launcher = new ComponentName(benchmark, benchmark + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        analyze.getOnPreferenceClickListener().onPreferenceClick(analyze);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
