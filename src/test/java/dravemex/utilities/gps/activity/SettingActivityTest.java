/*
 * Tests SettingActivity's feedback flow. Text typed in the feedback box goes through a
 * confirmation dialog, and only the OK button stores it in the Firebase database under feedback/
 * followed by the device's ANDROID_ID. DatabaseReader reads back the stored children after each
 * attempt.
 */
package dravemex.utilities.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dravemex.utilities.gps.DatabaseReader;
import dravemex.utilities.gps.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void feedbackIsStoredAndReportedOnlyWhenConfirmed() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Feedback is keyed by ANDROID_ID, so fixing it to dev1 fixes the path read below.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        ((EditText) activity.findViewById(R.id.feedbackEditText)).setText("Nice app");

        // No and close are tried before OK. The node is checked empty before each attempt, so a
        // write by either dismiss button fails the next iteration. Every button must also close
        // its dialog.
        for (int button : new int[]{R.id.noButton, R.id.closeButton, R.id.okButton}) {
            assertTrue(DatabaseReader.children("feedback/dev1").isEmpty());
            activity.findViewById(R.id.sendFeedbackButton).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        List<DataSnapshot> sent = DatabaseReader.children("feedback/dev1");
        // After the three attempts there is exactly one entry, holding the typed text, followed by
        // the sent toast.
        assertEquals(1, sent.size());
        assertEquals("Nice app", sent.get(0).getValue(String.class));
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
