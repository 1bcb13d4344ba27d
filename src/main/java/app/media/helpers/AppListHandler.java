/*
 * Handles the app check service reply during the splash screen. It rebuilds the two shared
 * AppController queues of AppInfo entries from the reply's "applist" array. When a "currentapp"
 * array is present, it also stores the first entry's links and ad unit ids through PrefsHelper.
 * Whether the reply is read, fails to parse or arrives as an error, a SplashDismissRunnable for
 * the same SplashActivity is posted after one second, so the splash moves on in each case.
 */
package app.media.helpers;

import android.annotation.SuppressLint;
import android.os.Handler;

import app.applist.listeners.model.AppInfo;
import app.sticker.network.AppCheckService;

import app.common.prefs.PrefsHelper;

import com.google.gson.JsonObject;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListHandler  implements AppCheckService.AppCheckListener {
    /**
     * The activity handed to every posted SplashDismissRunnable.
     */
    public final SplashActivity splashActivity;

    public AppListHandler(final SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResult(final JsonObject response, final String serviceType) {
        try {
            // The whole payload is read from response.toString(). Any missing key or bad JSON
            // throws; the catch prints it and still posts the splash runnable, so the app goes on
            // with the settings it has.
            final JSONObject jsonObject = new JSONObject(response.toString());
            final JSONArray jsonArray = jsonObject.getJSONArray("applist");
            // Both queues are emptied before the loop, so a repeated reply replaces their entries
            // instead of adding to them.
            if (!AppController.primaryAdQueue.isEmpty()) {
                AppController.primaryAdQueue.clear();
            }
            if (!AppController.secondaryAdQueue.isEmpty()) {
                AppController.secondaryAdQueue.clear();
            }
            for (int i = 0; i < jsonArray.length(); ++i) {
                // Every field is read with getString, which throws if the key is missing. A
                // failure part way through leaves the queues holding only the entries read before
                // it.
                final JSONObject appObject = jsonArray.getJSONObject(i);
                final String id = appObject.getString("id");
                final String account = appObject.getString("app_account");
                final String name = appObject.getString("app_name");
                final String packageName = appObject.getString("app_packagename");
                final String icon = appObject.getString("app_icon");
                final String category = appObject.getString("app_category");
                final String label = appObject.getString("app_label");
                // Both sides are lowercased, so labels such as "Top" or "TOP" also count as top.
                if (label.toLowerCase().equals("top".toLowerCase())) {
                    // Top entries end up in both queues as two separate AppInfo objects. For
                    // example, a list of three entries with one "top" label gives 3 primary
                    // entries and 1 secondary.
                    AppController.secondaryAdQueue.add(new AppInfo(id, account, name, packageName, icon, category, label));
                }
                AppController.primaryAdQueue.add(new AppInfo(id, account, name, packageName, icon, category, label));
            }

            // Settings of the current app: links and ad unit ids
            if (jsonObject.has("currentapp")) {
                final JSONArray currentApp = jsonObject.getJSONArray("currentapp");
                // Only element 0 is read. An empty "currentapp" array makes getJSONObject(0)
                // throw, the catch handles it, and none of the settings are stored.
                PrefsHelper.setMoreApps(currentApp.getJSONObject(0).getString("more_app"));
                PrefsHelper.setPrivacyPolicy(currentApp.getJSONObject(0).getString("privacy_policy"));

                final String rateUs = currentApp.getJSONObject(0).getString("rate_us");
                // Each put is committed at once, so if a later key such as "fb_reward" is missing,
                // the values stored before it are already written.
                PrefsHelper.editor.putString("RateUsApp", rateUs);
                PrefsHelper.editor.commit();

                final String adType = currentApp.getJSONObject(0).getString("ad_type");
                PrefsHelper.editor.putString("AdsType", adType);
                PrefsHelper.editor.commit();

                final String admobAppId = currentApp.getJSONObject(0).getString("ad_app_id");
                PrefsHelper.editor.putString("ADMOBAppId", admobAppId);
                PrefsHelper.editor.commit();

                final String fbAppId = currentApp.getJSONObject(0).getString("fb_app_id");
                PrefsHelper.editor.putString("FBAppId", fbAppId);
                PrefsHelper.editor.commit();

                final String admobBannerId = currentApp.getJSONObject(0).getString("ad_banner");
                PrefsHelper.editor.putString("ADMOBBannerId", admobBannerId);
                PrefsHelper.editor.commit();
                
                final String fbBannerId = currentApp.getJSONObject(0).getString("fb_banner");
                PrefsHelper.editor.putString("FBBannerId", fbBannerId);
                PrefsHelper.editor.commit();

                final String admobInterId = currentApp.getJSONObject(0).getString("ad_inter");
                PrefsHelper.editor.putString("ADMOBInterId", admobInterId);
                PrefsHelper.editor.commit();

                final String fbInterId = currentApp.getJSONObject(0).getString("fb_inter");
                PrefsHelper.editor.putString("FBInterId", fbInterId);
                PrefsHelper.editor.commit();

                final String admobNativeId = currentApp.getJSONObject(0).getString("ad_nat_adv");
                PrefsHelper.editor.putString("ADMOBNativeId", admobNativeId);
                PrefsHelper.editor.commit();

                final String fbNativeId = currentApp.getJSONObject(0).getString("fb_nat_adv");
                PrefsHelper.editor.putString("FBNativeId", fbNativeId);
                PrefsHelper.editor.commit();

                final String admobRewardId = currentApp.getJSONObject(0).getString("ad_reward");
                PrefsHelper.editor.putString("ADMOBRewardId", admobRewardId);
                PrefsHelper.editor.commit();

                final String fbRewardId = currentApp.getJSONObject(0).getString("fb_reward");
                PrefsHelper.editor.putString("FBRewardId", fbRewardId);
                PrefsHelper.editor.commit();
            }
            // new Handler() binds to the looper of the calling thread, and the runnable runs there
            // after 1000 ms.
            new Handler().postDelayed(new SplashDismissRunnable(this.splashActivity), 1000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Posted here as well because any throw in the try skips the post above.
            new Handler().postDelayed(new SplashDismissRunnable(this.splashActivity), 1000L);
        }
    }

    /**
     * An error reply brings no settings: the splash goes on, as after a reply it cannot read.
     */
    @Override
    public void onError(final String errorBody, final String serviceType) {
        // Uses the same one-second delay as onResult.
        new Handler().postDelayed(new SplashDismissRunnable(this.splashActivity), 1000L);
    }
}
