/*
 * Static helpers used across the app: opening a link in an external viewer, reading a device
 * identifier, building an ad request only outside debug mode, picking a random interval and
 * spotting a remove-ads purchase by package name.
 */
package dravemex.utilities.gps.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import java.util.Locale;
import java.util.Random;

import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.model.Purchase;

public class AppUtils {

    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(context, "Have something wrong! Please try again later.", Toast.LENGTH_LONG).show();
            GpsApp.getInstance().analytics.logError("Utils", e);
        }
    }

    public static String getVersion() {
        return "1.0.7";
    }

    public static String getDeviceId(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the platform ID is missing, a millisecond timestamp stands in, so that fallback
        // differs between calls.
        if (StringUtils.isNullOrEmpty(value))
            value = String.format(Locale.getDefault(), "uuid-%d", System.currentTimeMillis());

        return value;
    }

    public static AdRequest createAdRequest() {
        if (!GpsApp.getInstance().getGpsHelper().isDebug()) {
            Log.e("Example", "Build: false");
            return new AdRequest.Builder().build();
        }

        // In debug mode callers get null instead of a request.
        return null;
    }

    public static int randomInterval() {
        Random r = new Random();
        int Low = 2;
        int High = 7;
        // nextInt(5) yields 0 to 4, so the result lies between 2 and 6 inclusive.
        return r.nextInt(High - Low) + Low;
    }

    public static boolean isRemoveAdsPurchase(Purchase purchase) {
        final String packageName = purchase.getPackageName();
        return packageName != null && packageName.contains("example.utilities.gps.rmads1");
    }
}
