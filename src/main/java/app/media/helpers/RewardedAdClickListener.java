/*
 * Starts loading a rewarded ad when the user asks for one in middleavtivity. A progress dialog
 * goes up first. The result then reaches AdLoadCallback for AdMob, or RewardedAdListener for
 * Facebook Audience Network. Those callbacks close the dialogs and then either show the ad or go
 * on saving. The ad unit ids are read from shared preferences on each click.
 */
package app.media.helpers;

import android.view.View;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.common.prefs.PrefsHelper;
import com.facebook.ads.RewardedVideoAdListener;
import app.config.AppUtils;
import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final middleavtivity activity;

    public RewardedAdClickListener(middleavtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showProgressDialog(activity);
        try {
            // Only the exact, case-sensitive value "admob" picks AdMob, and any other value falls
            // through to the Facebook path. AdMob is initialized again before the load on every
            // click.
            if (AppController.adNetwork.equals("admob")) {
                PrefsHelper.initializeAdMob(activity, AdMobInitListener.instance);
                RewardedAd.load(activity, PrefsHelper.prefs.getString("ADMOBRewardId", ""), new AdRequest.Builder().build(), new AdLoadCallback(activity));
                return;
            }
            // The Facebook ad object is stored on the activity, so the activity holds it while it
            // loads.
            activity.rewardedVideoAd = new RewardedVideoAd(activity, PrefsHelper.prefs.getString("FBRewardId", ""));
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder rewardedVideoAdLoadConfigBuilder = activity.rewardedVideoAd.buildLoadAdConfig();
            RewardedVideoAdListener adListener = new RewardedAdListener(activity);
            activity.rewardedVideoAd.loadAd(rewardedVideoAdLoadConfigBuilder.withAdListener(adListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
