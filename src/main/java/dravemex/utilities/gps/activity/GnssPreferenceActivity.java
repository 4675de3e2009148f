/*
 * Settings screen built from the preferences XML. onCreate sets up four things: a click on the
 * accuracy-analysis entry opens a separate app or falls back to a web page; the min-time and
 * min-distance entries are checked as decimal numbers before they are saved; the sensor-tilt
 * option is removed when NmeaParser reports no support; and the overridden setContentView nests
 * whatever layout is set inside a wrapper whose toolbar back button finishes the activity.
 */
package dravemex.utilities.gps.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.util.NmeaParser;

public class GnssPreferenceActivity extends PreferenceActivity {

    EditTextPreference minTimePreference;
    EditTextPreference   minDistancePreference;
    Preference analyzePreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // The preference is found by a key read from string resources, so that key must match the
        // one in the preferences XML, or the next line throws a NullPointerException.
        analyzePreference = findPreference(getString(R.string.pref_key_analyze_gps_accuracy));
        analyzePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // If the benchmark package is not installed, there is no launch intent and this
                // returns null. In that case the else branch opens the configured URL instead.
                Intent intentApp = getPackageManager().getLaunchIntentForPackage(getString(R.string.gps_benchmark_package_name));
                if (intentApp != null) {
                    intentApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentApp);
                } else {
                    //Open the linked page
                    Intent intentUrl = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is set on both intents.
                    intentUrl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentUrl.setData(Uri.parse(getString(R.string.gps_benchmark_url)));
                    startActivity(intentUrl);
                }
                // Returning false reports the click as not consumed, so the framework can still
                // run the preference's own default handling.
                return false;
            }
        });

        minTimePreference = (EditTextPreference) findPreference(getString(R.string.pref_key_gps_min_time));
        // The keyboard offers digits and a decimal point only. The change listener below still
        // checks the text itself.
        minTimePreference.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        minTimePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning false here rejects the edit, so the stored value stays as it was and
                // only the toast appears. For example, "2.5" is accepted, while "abc" or an empty
                // string is rejected.
                if (!isValidNumber(newValue)) {
                    Toast.makeText(GnssPreferenceActivity.this, getString(R.string.pref_gps_min_time_invalid_entry),
                            Toast.LENGTH_SHORT).show();

                    return false;
                }
                return true;
            }
        });

        minDistancePreference = (EditTextPreference) findPreference(getString(R.string.pref_key_gps_min_distance));
        minDistancePreference.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        minDistancePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (!isValidNumber(newValue)) {
                    Toast.makeText(GnssPreferenceActivity.this, getString(R.string.pref_gps_min_distance_invalid_entry),
                            Toast.LENGTH_SHORT).show();

                    return false;
                }
                return true;
            }
        });

        // The tilt checkbox is removed from its category, not just disabled, so it never appears
        // on devices without the needed sensors.
        if (!NmeaParser.isTiltSensorSupported(this)) {
            CheckBoxPreference tiltMapWithSensorsPref = (CheckBoxPreference) findPreference(getString(R.string.pref_key_tilt_map_with_sensors));
            PreferenceCategory mapCategory = (PreferenceCategory) findPreference(getString(R.string.pref_key_map_category));
            mapCategory.removePreference(tiltMapWithSensorsPref);
        }
    }

    /**
     * A value counts as valid when Float.parseFloat parses its toString(), so "3", "0.5" and "-1"
     * all pass.
     */
    private boolean isValidNumber(Object newValue) {
        try {
            Float.parseFloat(newValue.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The temporary LinearLayout acts only as a parent for resolving layout params. Because
        // attachToRoot is false, the wrapper is returned unattached.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_gnss_preferences, new LinearLayout(this), false);
        View mainToolbar = contentView.findViewById(R.id.toolbar);

        ((TextView) mainToolbar.findViewById(R.id.title_toolbar)).setText(getString(R.string.title_activity_settings));

        mainToolbar.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewGroup contentWrapper = contentView.findViewById(R.id.content_wrapper);
        // The requested layout is inflated straight into the wrapper's content area.
        LayoutInflater.from(this).inflate(layoutResID, contentWrapper, true);
        // The wrapper is set on the window directly instead of through super.setContentView, so
        // the toolbar frames every layout set through this method.
        getWindow().setContentView(contentView);
    }
}
