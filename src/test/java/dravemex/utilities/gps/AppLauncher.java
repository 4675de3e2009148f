/*
 * Starts the app under Robolectric. launch first calls GpsServiceBinding.register, then looks up
 * the package's launcher intent and loads its activity class by name. It builds that activity
 * through the full setup lifecycle and idles the main looper so queued work has run before it
 * returns. The start test prints the activity and application class names and every visible,
 * non-empty TextView, each with its id name when it has one.
 */
package dravemex.utilities.gps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, in Robolectric: the application from the manifest, then the
 * launcher activity, bound to the real GpsService. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        GpsServiceBinding.register();
        // Whichever activity the manifest marks as launcher is used, so this code names no
        // activity class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible in order, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Main-thread messages queued during setup, such as a pending service connection, are
        // delivered here. Without this the activity could be returned before they run.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        System.out.println(activity.getClass().getSimpleName() + " of " + activity.getApplication().getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            // Views without an id print only their text.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The walk is depth first, so the output follows the view tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
