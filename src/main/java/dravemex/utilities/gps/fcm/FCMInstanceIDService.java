/*
 * Builds a device record each time the messaging token is refreshed and passes it to
 * FeedbackSender for storage. The record pairs the current token with make, model, OS release, app
 * version and update time. Any failure is printed and, when the application and its analytics
 * object exist, reported there.
 */
package dravemex.utilities.gps.fcm;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.model.data.UserDevice;
import dravemex.utilities.gps.util.AppUtils;

public class FCMInstanceIDService extends FirebaseInstanceIdService {
    private final String tag = FCMInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // This id becomes the database key in FeedbackSender.saveDevice, so a later refresh on
            // the same device overwrites that device's earlier record instead of adding a new one.
            String uuid = AppUtils.getDeviceId(getApplicationContext());
            UserDevice device = new UserDevice();
            device.setAppVersion(AppUtils.getVersion());
            device.setManufacturer(manufacturer);
            device.setModel(model);
            device.setUuid(uuid);
            device.setToken(token);
            device.setOsVersion(Build.VERSION.RELEASE);
            device.setUpdated(System.currentTimeMillis());
            FeedbackSender.getInstance().saveDevice(device);
        } catch (Exception e) {
            e.printStackTrace();
            if (GpsApp.getInstance() != null && GpsApp.getInstance().analytics != null) {
                GpsApp.getInstance().analytics.logError("FCMInstanceID", e);
            }
        }
    }
}
