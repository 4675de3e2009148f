/*
 * Lists other apps read live from the "apps" node of the Firebase Realtime Database, with a banner
 * ad and pull-to-refresh. onCreate wires the views and the database reference, then loadApps
 * builds a FirebaseRecyclerAdapter. The adapter binds each entry's name and logo to a row and
 * opens the entry's URL on tap. Each refresh cleans up the old adapter and builds a new one, and
 * the refresh spinner runs until data arrives. The adapter is also cleaned up in onDestroy.
 */
package dravemex.utilities.gps.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import dravemex.utilities.gps.R;
import dravemex.utilities.gps.app.GpsApp;
import dravemex.utilities.gps.model.data.AppInfo;
import dravemex.utilities.gps.util.AppUtils;
import dravemex.utilities.gps.util.ImageLoader;
import dravemex.utilities.gps.view.AppViewHolder;

public class MoreAppActivity extends AppCompatActivity implements View.OnClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager layoutManager;

    private RecyclerView appRecyclerView;
    private AdView adView;
    /**
     * Rebuilt on every refresh; it is cleaned up before replacement and in onDestroy so its
     * database listeners stop.
     */
    private FirebaseRecyclerAdapter<AppInfo, AppViewHolder> appAdapter;
    private DatabaseReference appsReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        loadAd();
        setupToolbar();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.toolbar_bg);
        appRecyclerView = findViewById(R.id.list_app_recyclerview);
        appRecyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);

        // Each list row comes from one child of this node.
        appsReference = FirebaseDatabase.getInstance().getReference().child("apps");

        appRecyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadApps();
            }
        });
        loadApps();
    }

    private void setupToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        View backButton = toolbar.findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        TextView titleTextView = toolbar.findViewById(R.id.title_toolbar);
        titleTextView.setText(getString(R.string.more_apps));
    }

    /**
     * Errors while preparing the ad are logged and ignored; the banner becomes visible only after
     * an ad loads.
     */
    private void loadAd() {
        adView = findViewById(R.id.adView);
        try {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (null != adView) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    super.onAdLoaded();
                }
            });
            AdRequest adRequest = AppUtils.createAdRequest();
            if (null != adRequest) {
                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            GpsApp.getInstance().analytics.logError("Main", e);
        }
    }

    private void loadApps() {
        // Cleaning up the previous adapter detaches its database listeners, so the old adapter
        // stops feeding the list before the new one is attached.
        if (null != appAdapter) {
            appAdapter.cleanup();
        }
        // The spinner is turned off by the new adapter, either when it reports a data change or
        // when it binds its first row.
        swipeRefreshLayout.setRefreshing(true);
        appAdapter = new FirebaseRecyclerAdapter<AppInfo, AppViewHolder>(AppInfo.class, R.layout.row_app, AppViewHolder.class, appsReference) {
            @Override
            protected AppInfo parseSnapshot(DataSnapshot snapshot) {
                return super.parseSnapshot(snapshot);
            }

            @Override
            protected void onDataChanged() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void populateViewHolder(AppViewHolder viewHolder, final AppInfo appInfo, int position) {
                swipeRefreshLayout.setRefreshing(false);
                viewHolder.appNameTextView.setText(appInfo.getName());
                ImageLoader.load(MoreAppActivity.this, appInfo.getLogo(), viewHolder.appLogoImageView);
                viewHolder.viewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row's listener captures its own AppInfo, so a tap opens that
                        // entry's URL.
                        AppUtils.openUrl(MoreAppActivity.this, appInfo.getUrl());
                    }
                });
            }
        };
        // Auto-scrolls on inserts: it scrolls when no row is fully visible yet, or when the new
        // row lands at the end while the row before it was the last one fully visible. Example:
        // with 5 rows after an insert at 4 and row 3 last fully visible, the list scrolls to row
        // 4; if the user had scrolled up, it stays put.
        appAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int totalItem = appAdapter.getItemCount();
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiblePosition == -1 ||
                        (positionStart >= (totalItem - 1) && lastVisiblePosition == (positionStart - 1))) {
                    appRecyclerView.scrollToPosition(positionStart);
                }
            }
        });
        appRecyclerView.setAdapter(appAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adView) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (null != adView) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != adView) {
            adView.destroy();
        }
        // Stops the adapter's database listeners together with the activity.
        if (null != appAdapter) {
            appAdapter.cleanup();
        }
        super.onDestroy();
    }
}
