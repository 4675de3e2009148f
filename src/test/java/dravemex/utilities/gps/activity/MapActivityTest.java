/*
 * Tests MapActivity. Without the Maps package it asks once to install it. With Maps installed,
 * location permission granted and a bound GpsService, it places the Google map camera from the
 * first fix, toggles the camera-mode button, and turns the camera on orientation changes.
 * startWithMapsAndFirstFix sets up that state and captures the GoogleMap through getMapAsync so
 * tests can read the camera position.
 */
package dravemex.utilities.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import dravemex.utilities.gps.GpsServiceBinding;
import dravemex.utilities.gps.R;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the map-ready callback; it stays null until the fragment delivers the map.
     */
    private GoogleMap map;

    private MapActivity startWithMapsAndFirstFix() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Installing a package with the Maps package name is all the activity's check sees; no
        // Maps code runs.
        shadowOf(app.getPackageManager()).installPackage(maps);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GpsServiceBinding.register();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Idling lets the map fragment finish setup before the callback is requested and the
        // location delivered.
        ShadowLooper.idleMainLooper();
        ((SupportMapFragment) activity.getFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map = googleMap;
                    }
                });
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        // This single location, 48.85, 2.35, is the first fix the camera reacts to, and the
        // following idle delivers it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void withoutMapsTheInstallDialogIsAskedOnce() {
        Robolectric.buildActivity(MapActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);

        // Accepting the dialog opens the store details page for the Maps package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.google.android.apps.maps",
                shadowOf(app).getNextStartedActivity().getDataString());

        // A second activity shows no new dialog, because the latest dialog is still the first one.
        Robolectric.buildActivity(MapActivity.class).setup();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theFirstLocationMovesTheCameraThere() {
        startWithMapsAndFirstFix();
        CameraPosition camera = map.getCameraPosition();
        assertEquals(48.85, camera.target.latitude, 1e-9);
        assertEquals(2.35, camera.target.longitude, 1e-9);
        // After the first fix the camera is expected at zoom 18 and tilt 45.
        assertEquals(18, camera.zoom, 0);
        assertEquals(45, camera.tilt, 0);
    }

    @Test
    public void theCameraModeButtonTogglesFollowMode() {
        ImageView button = (ImageView) startWithMapsAndFirstFix().findViewById(R.id.cameraModeButton);
        button.performClick();
        // Each click swaps the icon. From the initial state, the first click shows the
        // switch-camera icon and the second shows the touch icon.
        assertEquals(R.drawable.ic_switch_camera_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.ic_touch_app_white, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anOrientationChangeTurnsAndTiltsTheCamera() {
        // The two arguments are taken as bearing 90 and tilt 30, which the camera assertions
        // check.
        startWithMapsAndFirstFix().onOrientationChanged(90, 30);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(90, camera.bearing, 0);
        assertEquals(30, camera.tilt, 0);
        // Looking east tilted by a third of 90 degrees: the target is 50 m east of the fix.
        assertEquals(2.35 + Math.toDegrees(50 / (6371009 * Math.cos(Math.toRadians(48.85)))),
                camera.target.longitude, 1e-6);
    }
}
