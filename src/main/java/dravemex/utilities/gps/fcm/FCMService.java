/*
 * Turns incoming data messages into system notifications that open NotificationActivity with the
 * message fields. onMessageReceived passes each message to showNotification. That method reads
 * title, message, type and url from the data map, skips messages with no text and posts a
 * notification. Any exception goes to the application's analytics.
 */
package dravemex.utilities.gps.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.activity.NotificationActivity;
import dravemex.utilities.gps.app.GpsApp;

public class FCMService extends FirebaseMessagingService {
    private final String tag = getClass().getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        showNotification(message);
    }

    private void showNotification(RemoteMessage message) {
        try {
            Map<String, String> data = message.getData();
            String title = data.get("title");
            String msg = data.get("message");
            // A missing type becomes 0. A non-numeric one throws NumberFormatException, which the
            // catch below reports, so that message shows no notification.
            int type = Integer.parseInt(data.get("type") == null ? "0" : data.get("type"));
            String url = data.get("url");
            // Only a non-empty message text produces a notification; title and url may be null and
            // are passed on as they are.
            if (msg != null && !msg.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("message", msg);
                bundle.putInt("type", type);
                bundle.putString("url", url);
                Intent intent = new Intent(this, NotificationActivity.class);
                intent.putExtras(bundle);
                // A random request code gives each notification its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification
                // that is still showing.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // The notify call below uses the current time cast to int as the notification id,
                // so messages arriving at different milliseconds appear side by side rather than
                // replacing one another. Auto-cancel removes a notification once it is tapped.
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) System.currentTimeMillis(),
                        new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(icon).setContentTitle(title).setTicker(title+":"+msg).setContentText(msg).setAutoCancel(true).setSound(defaultSoundUri).setContentIntent(pendingIntent).build());
            }
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError(tag, e);
        }
    }
}
