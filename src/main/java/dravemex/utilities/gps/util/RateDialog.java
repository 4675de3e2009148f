/*
 * Decides when to ask the user for a rating and shows the prompt. The static updateRateCount
 * advances a launch counter kept in preferences and sets the shared rate state to 1 when the
 * prompt is due or -1 when it is not; showIfNeeded shows the dialog only while that state is
 * positive. Each button either postpones the prompt by raising the stored target or turns it off
 * for good, and each one sets the state back to -1.
 */
package dravemex.utilities.gps.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;

public class RateDialog {

    private Dialog dialog;
    private Context context;
    private PreferenceHelper prefs;

    public RateDialog(Context context) {
        this.context = context;
    }

    /**
     * Raising the target means updateRateCount must step the current counter that many more times
     * before the prompt is due again; for example current 4 and target 4 with launches 5 gives
     * target 9.
     */
    private void postponeRate(int launches) {
        try {
            int nextCount = prefs.readInt("spngps_key_rate_count_next", 0);
            prefs.writeInt("spngps_key_rate_count_next", nextCount + launches);
            GpsApp.getInstance().getGpsHelper().updateRateState(-1);
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("RateDialog", e);
            GpsApp.getInstance().getGpsHelper().updateRateState(-1);
        }
    }

    /**
     * updateRateCount treats a negative current counter as a permanent opt-out.
     */
    private void neverShowRate() {
        try {
            prefs.writeInt("spngps_key_rate_count_current", -1);
            GpsApp.getInstance().getGpsHelper().updateRateState(-1);
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("RateDialog", e);
            GpsApp.getInstance().getGpsHelper().updateRateState(-1);
        }
    }

    public boolean showIfNeeded() {
        if (GpsApp.getInstance().getGpsHelper().getRateCount() > 0) {
            // Preferences and the dialog are created lazily on the first positive check and reused
            // afterwards.
            if (prefs == null) prefs = new PreferenceHelper(context);

            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_rate);
                View toolbar = dialog.findViewById(R.id.toolbar);

                final View closeButton = toolbar.findViewById(R.id.closeButton);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postponeRate(5);
                        dismiss();
                    }
                });

                ((TextView) toolbar.findViewById(R.id.titleDialog)).setText(context.getString(R.string.rate_app));
                dialog.findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        neverShowRate();
                        AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=example.utilities.gps");
                        dismiss();
                    }
                });

                dialog.findViewById(R.id.notNowButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postponeRate(10);
                        dismiss();
                    }
                });

                dialog.findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        neverShowRate();
                        dismiss();
                    }
                });
            }

            dialog.show();
            return true;
        }

        return false;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public static void updateRateCount(Context context) {
        try {
            PreferenceHelper prefs = new PreferenceHelper(context);
            // Only a state of 0 is evaluated, so the counter advances at most once until something
            // sets the state back to 0.
            if (GpsApp.getInstance().getGpsHelper().getRateCount() == 0) {
                final int currentCount = prefs.readInt("spngps_key_rate_count_current", 0);
                if (currentCount < 0) {
                    GpsApp.getInstance().getGpsHelper().updateRateState(-1);
                } else if (currentCount == 0) {
                    // First run seeds the target at 4 and the counter at 1 without prompting.
                    // Later calls step the counter to 2, 3 and 4, and the call that finds 4
                    // against target 4 sets the state to 1.
                    prefs.writeInt("spngps_key_rate_count_next", 4);
                    prefs.writeInt("spngps_key_rate_count_current", 1);
                    GpsApp.getInstance().getGpsHelper().updateRateState(-1);
                } else {
                    final int remaining = prefs.readInt("spngps_key_rate_count_next", 0) - currentCount;
                    if (remaining > 0) {
                        prefs.writeInt("spngps_key_rate_count_current", currentCount + 1);
                        GpsApp.getInstance().getGpsHelper().updateRateState(-1);
                    } else {
                        GpsApp.getInstance().getGpsHelper().updateRateState(1);
                    }
                }
            }
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("MAIN-RateCount", e);
            // Any failure falls back to not prompting.
            GpsApp.getInstance().getGpsHelper().updateRateState(-1);
        }
    }
}
