/*
 * Help screen that shows static help text under a toolbar with a back button, plus a banner ad.
 * The ad view is set up once in onCreate, and each later lifecycle step is forwarded to it when it
 * exists.
 */
package dravemex.utilities.gps.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.util.AppUtils;

public class HelpActivity extends AppCompatActivity {

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_help);

		loadAd();
		View mainToolbar = findViewById(R.id.toolbar);

		((TextView) mainToolbar.findViewById(R.id.title_toolbar)).setText(getString(R.string.title_activity_help));

		mainToolbar.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back button behaves like the system back key.
				onBackPressed();
			}
		});
		((TextView) findViewById(R.id.help_text)).setText(R.string.help_text);
	}

	private void loadAd() {
		adView = findViewById(R.id.adView);
		// Any exception while setting up or requesting the ad is logged through the app's
		// analytics, and the help screen still opens.
		try {
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The banner is made visible only once an ad has loaded.
					if(adView!=null){adView.setVisibility(View.VISIBLE);}
					super.onAdLoaded();
				}
			});
			AdRequest adRequest = AppUtils.createAdRequest();
			// AppUtils.createAdRequest may return null, in which case no ad is requested.
			if (adRequest != null) {
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
			GpsApp.getInstance().analytics.logError("Sat", e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView != null){adView.resume();}
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity's own pause and destroyed before its own destroy,
		// mirroring onResume, where it resumes after super.
		if(adView != null){adView.pause();}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		if(adView != null){adView.destroy();}
		super.onDestroy();
	}
}
