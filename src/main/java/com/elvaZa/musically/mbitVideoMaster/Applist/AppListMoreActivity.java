/*
 * Shows promoted apps in a three-column grid taken from AppController.primaryAdQueue, or a connect
 * panel when the device is offline. onCreate triggers and shows an ad, then calls initViews, which
 * checks connectivity and builds the list through setupAppList only when a network is available.
 * Offline, the llConnectMe panel is made visible and ivConnect gets a retry handler instead. The
 * start, exit and rate-us buttons are wired in both cases.
 */
package com.elvaZa.musically.mbitVideoMaster.Applist;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applist.listeners.adapter.AppListAdapter;
import app.applist.listeners.AppItemClickListener;
import app.applist.listeners.CloseAppListener;
import app.applist.listeners.MarketLinkListener;
import app.applist.listeners.MoreAppsListener;
import app.applist.listeners.ToastClickListener;
import com.extras.apps.promo.applist.util.NetworkUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public class AppListMoreActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list_more);
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        initViews();
    }

    public final void setupAppList() {
        // Three spans per row, so ordinary items sit three to a row.
        layoutManager = new GridLayoutManager(this, 3);
        // the first item spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all 3 spans and fills its row alone, so positions 1–3 share the
                // second row and 4–6 the third.
                return position == 0 ? 3 : 1;
            }
        });
        // The layout manager must be set before the adapter so the span lookup applies from the
        // first layout pass.
        recyclerView.setLayoutManager(layoutManager);
        // set adapter
        adapter = new AppListAdapter(this, AppController.primaryAdQueue, new AppItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rvAppList);

        //check internet connectivity
        if (NetworkUtils.isNetworkAvailable()) {
            // The panel is hidden only if it is currently visible, so an already-hidden panel is
            // left untouched.
            if (findViewById(R.id.llConnectMe).getVisibility() ==View.VISIBLE)
                findViewById(R.id.llConnectMe).setVisibility(View.GONE);

            setupAppList();


        } else {
            if (findViewById(R.id.llConnectMe).getVisibility() ==View.GONE)
                findViewById(R.id.llConnectMe).setVisibility(View.VISIBLE);
            // The retry handler is attached only on the offline path, because the panel is hidden
            // when a network is found.
            findViewById(R.id.ivConnect).setOnClickListener(new MoreAppsListener(this));
            Toast.makeText(AppListMoreActivity.this, "No Internet Connection found!!!", Toast.LENGTH_SHORT).show();


        }

        // These three buttons are wired whether or not the list was built.
        findViewById(R.id.llStart).setOnClickListener(new ToastClickListener(this));
        findViewById(R.id.llExit).setOnClickListener(new CloseAppListener(this));
        findViewById(R.id.llRateUs).setOnClickListener(new MarketLinkListener(this));
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes this screen.
        super.onBackPressed();
    }



}
