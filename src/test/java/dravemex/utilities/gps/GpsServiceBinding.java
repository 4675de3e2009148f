/*
 * Prepares a bound GpsService for Robolectric tests. It clears the static GpsManager instance left
 * from an earlier test, builds the service through its lifecycle, and registers the service's
 * binder so a later bindService call for GpsService receives it. Call register before building any
 * activity that binds.
 */
package dravemex.utilities.gps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dravemex.utilities.gps.status.GpsManager;
import dravemex.utilities.gps.status.GpsService;

public class GpsServiceBinding {

    /** Creates GpsService and hands its binder to bindService; drops the last test's GpsManager. */
    public static GpsService register() {
        try {
            Field instance = GpsManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The receiver is null because the field is static. If the field is missing or not
            // accessible, the test fails with an AssertionError.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        GpsService service = Robolectric.setupService(GpsService.class);
        // The binder comes from onBind of the service that was already created, so anything that
        // binds to this component reaches the same instance this method returns.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpsService.class),
                service.onBind(new Intent(app, GpsService.class)));
        return service;
    }
}
