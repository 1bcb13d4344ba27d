/*
 * Turns the app-list reply into the shared AppController.primaryAdQueue, binds that queue to the
 * start activity's three-column grid, and copies settings from the optional currentapp entry into
 * preferences. The handler is passed to AppCheckService as its listener; onResult runs once per
 * reply and sets the activity's layoutManager and adapter anew each time. Item clicks go to an
 * AppItemOpenHandler built on this instance, which reads the same queue by position.
 */
package app.applist.listeners;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.GridLayoutManager;

import app.applist.listeners.adapter.AppListAdapter;
import app.applist.listeners.model.AppInfo;
import app.dialog.DialogHolder;
import app.common.prefs.PrefsHelper;
import com.google.gson.JsonObject;

import app.sticker.network.AppCheckService;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListStartActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the server reply inside onResult, where AppCheckService hands a successful body, and
 * onError does nothing.
 */
public class AppListResponseHandler implements AppCheckService.AppCheckListener {
    /**
     * The start screen whose layoutManager, adapter and recyclerView fields onResult sets.
     */
    public final AppListStartActivity activity;

    /**
     * Every step runs inside one try: the first JSONException or runtime error ends the method,
     * and the catch only prints the stack trace, so later steps such as the grid binding or
     * preference writes are skipped.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResult(JsonObject response, String serviceType) {
        try {
            // Closed before any parsing, so the progress dialog goes away even when the body turns
            // out malformed.
            DialogHolder.progressDialog.dismiss();
            // Gson's JsonObject is serialized and reparsed so the org.json getters, which throw on
            // missing keys, can be used.
            JSONObject json = new JSONObject(response.toString());
            JSONArray jsonArry = json.getJSONArray("applist");
            // The queue is emptied first so a repeated reply replaces the list instead of
            // appending to it.
            if (!AppController.primaryAdQueue.isEmpty()) {
                AppController.primaryAdQueue.clear();
            }
            // A missing field in element i throws after elements 0 to i-1 were added, leaving a
            // partially filled queue.
            for (int i = 0; i < jsonArry.length(); i++) {
                JSONObject obj = jsonArry.getJSONObject(i);
                String id = obj.getString("id");
                String appAccount = obj.getString("app_account");
                String appName = obj.getString("app_name");
                String appPackageName = obj.getString("app_packagename");
                String appIcon = obj.getString("app_icon");
                String appCategory = obj.getString("app_category");
                String appLabel = obj.getString("app_label");
                AppController.primaryAdQueue.add(new AppInfo(id, appAccount, appName, appPackageName, appIcon, appCategory, appLabel));
            }
            // Three columns; position 0 takes all three spans, so the first item fills a row alone
            // and positions 1 to 3 share the next row.
            activity. layoutManager = new GridLayoutManager(activity,3);
            activity.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position==0) {
                        return 3;
                    }
                    return 1;
                }
            });
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            // The adapter is given the same shared queue that AppItemOpenHandler indexes by click
            // position.
            activity. adapter = new AppListAdapter(activity, AppController.primaryAdQueue,
                    new AppItemOpenHandler(this));
            activity.recyclerView.setAdapter(activity.adapter);
            // The currentapp block is optional and only its first element is read; from rate_us
            // on, each value is committed right after it is put, so a throw partway keeps the keys
            // already saved.
            if (json.has("currentapp")) {
                JSONArray jsonArray = json.getJSONArray("currentapp");
                PrefsHelper.setMoreApps(jsonArray.getJSONObject(0).getString("more_app"));
                PrefsHelper.setPrivacyPolicy(jsonArray.getJSONObject(0).getString("privacy_policy"));
                String rate_us = jsonArray.getJSONObject(0).getString("rate_us");
                PrefsHelper.editor.putString("RateUsApp", rate_us);
                PrefsHelper.editor.commit();

                String ads_type = jsonArray.getJSONObject(0).getString("ad_type");
                PrefsHelper.editor.putString("AdsType", ads_type);
                PrefsHelper.editor.commit();
                String admob_app_id = jsonArray.getJSONObject(0).getString("ad_app_id");
                PrefsHelper.editor.putString("ADMOBAppId", admob_app_id);
                PrefsHelper.editor.commit();
                String fb_app_id = jsonArray.getJSONObject(0).getString("fb_app_id");
                PrefsHelper.editor.putString("FBAppId", fb_app_id);
                PrefsHelper.editor.commit();
                String admob_banner_id = jsonArray.getJSONObject(0).getString("ad_banner");
                PrefsHelper.editor.putString("ADMOBBannerId", admob_banner_id);
                PrefsHelper.editor.commit();
                String fb_banner_id = jsonArray.getJSONObject(0).getString("fb_banner");
                PrefsHelper.editor.putString("FBBannerId", fb_banner_id);
                PrefsHelper.editor.commit();
                String admob_inter_id = jsonArray.getJSONObject(0).getString("ad_inter");
                PrefsHelper.editor.putString("ADMOBInterId", admob_inter_id);
                PrefsHelper.editor.commit();
                String fb_inter_id = jsonArray.getJSONObject(0).getString("fb_inter");
                PrefsHelper.editor.putString("FBInterId", fb_inter_id);
                PrefsHelper.editor.commit();
                String admob_native_id = jsonArray.getJSONObject(0).getString("ad_nat_adv");
                PrefsHelper.editor.putString("ADMOBNativeId", admob_native_id);
                PrefsHelper.editor.commit();
                String fb_native_id = jsonArray.getJSONObject(0).getString("fb_nat_adv");
                PrefsHelper.editor.putString("FBNativeId", fb_native_id);
                PrefsHelper.editor.commit();
                String admob_reward_id = jsonArray.getJSONObject(0).getString("ad_reward");
                PrefsHelper.editor.putString("ADMOBRewardId", admob_reward_id);
                PrefsHelper.editor.commit();
                String fb_reward_id = jsonArray.getJSONObject(0).getString("fb_reward");
                PrefsHelper.editor.putString("FBRewardId", fb_reward_id);
                PrefsHelper.editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorBody, String serviceType) {

    }

    public AppListResponseHandler(AppListStartActivity activity) {
        this.activity = activity;
    }
}
