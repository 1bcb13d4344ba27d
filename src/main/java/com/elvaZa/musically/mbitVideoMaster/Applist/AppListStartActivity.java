/*
 * Entry screen that either fetches app data for this package or falls through to StartActivity
 * when offline. Online, it replaces the shared DialogHolder.progressDialog with a non-cancelable
 * loading dialog and starts an AppCheckService fetch. It then sets the static
 * AppCheckService.listener to an AppListResponseHandler for this activity. Offline, it fills the
 * MoreApp and PrivacyPolicy preferences from string resources if nothing is stored, opens
 * StartActivity and finishes. The start, exit and rate-us buttons are wired on both paths.
 */
package com.elvaZa.musically.mbitVideoMaster.Applist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.prefs.PrefsHelper;
import app.dialog.DialogHolder;
import com.google.gson.JsonObject;
import app.applist.listeners.adapter.AppListAdapter;
import app.applist.listeners.AppListResponseHandler;
import app.applist.listeners.BackPressListener;
import app.applist.listeners.FinishAffinityListener;
import app.applist.listeners.MarketOpenListener;
import com.extras.apps.promo.applist.util.LoadingDialog;
import com.extras.apps.promo.applist.util.NetworkUtils;
import app.sticker.network.ApiClient;
import app.sticker.network.AppCheckService;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import retrofit2.Call;

public class AppListStartActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list_start);
        AppController.onAdTriggered(this);
        AppController.showAd(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        //check internet connectivity
        if (NetworkUtils.isNetworkAvailable()) {
            // The dialog lives in a static holder, so any earlier dialog still showing is
            // dismissed before the reference is overwritten and lost.
            if (DialogHolder.progressDialog != null && DialogHolder.progressDialog.isShowing()) {
                DialogHolder.progressDialog.dismiss();
            }
            DialogHolder.progressDialog = new LoadingDialog(this, R.style.MyProgressDialog);
            // Back presses and outside touches cannot close the dialog, so the user cannot skip
            // the loading step.
            DialogHolder.progressDialog.setCancelable(false);
            DialogHolder.progressDialog.show();
            // The request is keyed by this app's own package name.
            Call<JsonObject> call = ApiClient.createIndexService().getAppInfo(getPackageName());
            new AppCheckService().fetchAppData(call, "2");
            // The listener is a static field, so each new instance of this screen replaces the
            // handler left by the previous one.
            AppCheckService.listener = new AppListResponseHandler(this);


        } else {
            // The resource default is written only when no MoreApp value is stored, so a value
            // saved earlier is kept.
            if (PrefsHelper.prefs.getString("MoreApp", "").equals("") || PrefsHelper.prefs.getString("MoreApp", "").isEmpty()) {
                PrefsHelper.setMoreApps(getResources().getString(R.string.more_app));
            }
            // The same rule applies to PrivacyPolicy: an existing stored value is left in place.
            if (PrefsHelper.prefs.getString("PrivacyPolicy", "").equals("") || PrefsHelper.prefs.getString("PrivacyPolicy", "").isEmpty()) {
                PrefsHelper.setPrivacyPolicy(getResources().getString(R.string.privacy_policy));
            }
            Toast.makeText(AppListStartActivity.this, "No Internet Connection found!!!", Toast.LENGTH_SHORT).show();
            Toast.makeText(AppListStartActivity.this, "Let's Play Game", Toast.LENGTH_SHORT).show();
            // finish() removes this screen from the back stack, so pressing back from
            // StartActivity does not return here.
            startActivity(new Intent(AppListStartActivity.this, StartActivity.class));
            finish();

        }
        // onCreate keeps running after finish(), so the buttons are still wired on the offline
        // path.
        findViewById(R.id.llStart).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.llExit).setOnClickListener(new FinishAffinityListener(this));
        findViewById(R.id.llRateUs).setOnClickListener(new MarketOpenListener(this));
    }


    @Override
    public void onBackPressed() {
        // A short toast is shown before the default back handling closes the screen.
        Toast.makeText(AppListStartActivity.this, "Let's GO...", Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }


}
