/*
 * Tests two ways of leaving the main screen. The help menu item opens a help screen whose toolbar
 * title and body text come from string resources and whose ad view is gone. The map button opens
 * MapActivity directly when no interstitial ad is loaded.
 */
package dravemex.utilities.gps.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import dravemex.utilities.gps.AppLauncher;
import dravemex.utilities.gps.R;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpItemOpensHelpWithItsTitleAndTextAndNoAd() throws Exception {
        MainActivity main = (MainActivity) AppLauncher.launch();
        main.onMenuItemClick(new RoboMenuItem(R.id.menu_help));
        // The help activity is built from the intent the menu item started, so it receives the
        // same extras as a real launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.title_activity_help),
                ((TextView) activity.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(activity.getString(R.string.help_text),
                ((TextView) activity.findViewById(R.id.help_text)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void mapButtonOpensTheMapWhenNoInterstitialIsLoaded() throws Exception {
        MainActivity activity = (MainActivity) AppLauncher.launch();

        // The click handler is called directly with a null view. The map is expected to start at
        // once because no interstitial has loaded in the test environment.
        activity.onMapClicked(null);

        assertEquals(MapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
