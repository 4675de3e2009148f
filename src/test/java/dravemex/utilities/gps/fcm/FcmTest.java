/*
 * Tests the Firebase messaging pieces. FCMService turns an intent's title, message, type and url
 * extras into a notification whose tap opens NotificationActivity. NotificationActivity shows or
 * hides its detail button by type. FCMInstanceIDService stores this device in the database under
 * device, keyed by ANDROID_ID. The services are driven with Robolectric's buildService, create and
 * startCommand.
 */
package dravemex.utilities.gps.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dravemex.utilities.gps.DatabaseReader;
import dravemex.utilities.gps.R;
import dravemex.utilities.gps.activity.NotificationActivity;
import dravemex.utilities.gps.model.data.UserDevice;
import dravemex.utilities.gps.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FcmTest {

    @Test
    public void messageWithTextPostsNotificationOpeningItsDetails() {
        // The extras go straight into the start intent. Here type is the string "2".
        Robolectric.buildService(FCMService.class, new Intent().putExtra("title", "News")
                .putExtra("message", "Read me").putExtra("type", "2").putExtra("url", "https://news.example"))
                .create().startCommand(0, 1);
        // A message with a title but no text must post nothing, so exactly one notification is
        // expected.
        Robolectric.buildService(FCMService.class, new Intent().putExtra("title", "Empty")).create().startCommand(0, 2);

        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Read me", shadowOf(posted.get(0)).getContentText());
        // The pending intent's saved intent is replayed into a real NotificationActivity to see
        // what a tap would show.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        assertEquals("News", ((TextView) activity.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals("Read me", ((TextView) activity.findViewById(R.id.contentTextView)).getText().toString());

        // For type 2, the detail button opens the url extra.
        activity.findViewById(R.id.detailButton).performClick();
        assertEquals("https://news.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailButtonIsHiddenForTypesZeroAndOne() {
        // Here type is an int extra, and both 0 and 1 hide the detail button.
        for (int type : new int[]{0, 1}) {
            NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.detailButton).getVisibility());
        }
    }

    @Test
    public void tokenRefreshStoresTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // ANDROID_ID becomes the key of the stored device entry.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        Robolectric.buildService(FCMInstanceIDService.class).create().startCommand(0, 1);

        List<DataSnapshot> devices = DatabaseReader.children("device");
        assertEquals("dev1", devices.get(0).getKey());
        UserDevice device = devices.get(0).getValue(UserDevice.class);
        // Token, model and app version must match what the platform and AppUtils report now. The
        // update time is only checked to be positive.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), device.getToken());
        assertEquals(Build.MODEL, device.getModel());
        assertEquals(AppUtils.getVersion(), device.getAppVersion());
        assertTrue(device.getUpdated() > 0);
    }
}
