/*
 * Launches the app and checks four things. The activity's application is the GpsApp instance and
 * its analytics field is set. The launcher activity is the one MainActivity holds as its instance.
 * Its gpsManager is already set when launch returns.
 */
package dravemex.utilities.gps;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dravemex.utilities.gps.activity.MainActivity;
import dravemex.utilities.gps.app.GpsApp;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsGpsAppThenTheLauncherBoundToGpsService() throws Exception {
        Activity activity = AppLauncher.launch();

        assertSame(GpsApp.getInstance(), activity.getApplication());
        assertNotNull(GpsApp.getInstance().analytics);
        assertSame(activity, MainActivity.getInstance());
        assertNotNull(((MainActivity) activity).gpsManager);
    }
}
