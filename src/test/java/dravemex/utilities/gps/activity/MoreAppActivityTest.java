/*
 * Tests the path from the main screen's more button through SettingActivity to MoreAppActivity,
 * which lists the app entries stored under the apps node of the Firebase Realtime Database. The
 * test seeds two entries and checks both rows. It then adds a third while the activity is open to
 * check that the list follows changes. Finally it clicks a row and expects an ACTION_VIEW intent
 * for that entry's URL.
 */
package dravemex.utilities.gps.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import dravemex.utilities.gps.AppLauncher;
import dravemex.utilities.gps.R;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @Test
    public void moreButtonLeadsToStoredAppsWhoseRowsOpenTheirUrl() throws Exception {
        DatabaseReference apps = FirebaseDatabase.getInstance().getReference().child("apps");
        // Clearing the node first keeps earlier entries out of the row count. The priority and
        // completion-listener arguments are null.
        apps.setValue(null, null, null);
        apps.child("a").setValue(Map.of("name", "Alpha", "url", "https://alpha.example"), null, null);
        apps.child("b").setValue(Map.of("name", "Beta", "url", "https://beta.example"), null, null);

        MainActivity main = (MainActivity) AppLauncher.launch();
        main.findViewById(R.id.moreButton).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.moreAppsRow).performClick();
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the database callbacks run and fill the list.
        shadowOf(getMainLooper()).idle();

        // The rows are children of the first child of the list container, so row positions follow
        // child order.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_app_recyclerview)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Alpha", name(rows, 0));
        assertEquals("Beta", name(rows, 1));

        // The third entry must appear once callbacks run, which shows the activity keeps listening
        // after the first read.
        apps.child("c").setValue(Map.of("name", "Gamma", "url", "https://gamma.example"), null, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, rows.getChildCount());
        assertEquals("Gamma", name(rows, 2));

        // Row 1 is Beta, so Beta's URL is the one expected.
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://beta.example", open.getDataString());
    }

    private static String name(ViewGroup rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.appNameTextView)).getText().toString();
    }
}
