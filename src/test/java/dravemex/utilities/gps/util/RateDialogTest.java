/*
 * Robolectric tests of the rate prompt. The first test calls RateDialog.updateRateCount as a
 * launch would, then checks the two counter keys and the rate count it leaves on GpsApp's GPS
 * helper. The second launches MainActivity with a due prompt, presses back and clicks each dialog
 * button, checking whether that button postpones the next prompt or stops it.
 */
package dravemex.utilities.gps.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dravemex.utilities.gps.AppLauncher;
import dravemex.utilities.gps.R;
import dravemex.utilities.gps.activity.MainActivity;
import dravemex.utilities.gps.app.GpsApp;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * These preference keys hold the launch count so far and the count at which the prompt is next
     * due. The tests seed and read them directly.
     */
    private static final String CURRENT = "spngps_key_rate_count_current";
    private static final String NEXT = "spngps_key_rate_count_next";

    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceHelper prefs = new PreferenceHelper(context);

    /**
     * Clears the rate state to 0 first, so the value returned is what this one updateRateCount
     * call set.
     */
    private int countLaunch() {
        GpsApp.getInstance().getGpsHelper().updateRateState(0);
        RateDialog.updateRateCount(context);
        return GpsApp.getInstance().getGpsHelper().getRateCount();
    }

    @Test
    public void countsLaunchesUntilTheRateIsDue() {
        assertEquals(-1, countLaunch());
        assertEquals(1, prefs.readInt(CURRENT, 0));
        assertEquals(4, prefs.readInt(NEXT, 0));

        assertEquals(-1, countLaunch());
        assertEquals(2, prefs.readInt(CURRENT, 0));

        // With current seeded at 4 against next 4, this launch is expected to be due and to set
        // the count to 1.
        prefs.writeInt(CURRENT, 4);
        assertEquals(1, countLaunch());

        // A current of -1 is expected to mean stopped: it stays at -1 and no prompt comes due.
        prefs.writeInt(CURRENT, -1);
        assertEquals(-1, countLaunch());
        assertEquals(-1, prefs.readInt(CURRENT, 0));
    }

    @Test
    public void backShowsTheDueDialogAndItsButtonsPostponeOrStopIt() throws Exception {
        prefs.writeInt(CURRENT, 4);
        prefs.writeInt(NEXT, 4);
        MainActivity activity = (MainActivity) AppLauncher.launch();

        // The due dialog takes the first back press, so the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        click(R.id.notNowButton);
        assertEquals(14, prefs.readInt(NEXT, 0));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        showDue(activity);
        click(R.id.closeButton);
        assertEquals(19, prefs.readInt(NEXT, 0));

        showDue(activity);
        click(R.id.noButton);
        assertEquals(-1, prefs.readInt(CURRENT, 0));

        prefs.writeInt(CURRENT, 4);
        showDue(activity);
        click(R.id.submitButton);
        assertEquals(-1, prefs.readInt(CURRENT, 0));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=example.utilities.gps", store.getDataString());
    }

    /**
     * Sets the rate state to 1, the value a due launch gave in the first test, and expects
     * showIfNeeded to put the dialog up.
     */
    private static void showDue(MainActivity activity) {
        GpsApp.getInstance().getGpsHelper().updateRateState(1);
        assertTrue(new RateDialog(activity).showIfNeeded());
    }

    /**
     * Each button is expected to dismiss the newest dialog and bring the rate count back to -1.
     */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(-1, GpsApp.getInstance().getGpsHelper().getRateCount());
    }
}
