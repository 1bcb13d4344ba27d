/*
 * Handles the result of loading a rewarded ad through the Google Mobile Ads SDK. Either way, the
 * progress dialog and the activity's prompt dialog are closed first. A loaded ad is stored on the
 * activity and then shown. A failure clears the stored ad and saves at once.
 */
package app.media.helpers;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdLoadCallback extends RewardedAdLoadCallback {
    public final middleavtivity activity;

    public AdLoadCallback(middleavtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.rewardedAd = null;
        AppUtils.progressDialog.dismiss();
        activity.dialog.dismiss();
        // No ad, no reward: saving goes on as skip does.
        activity.launchSaveVideo(activity.showWatermark);
    }


    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The ad is stored on the activity before showRewardedAd runs, since that call receives
        // only the activity.
        activity.rewardedAd = rewardedAd;
        AppUtils.progressDialog.dismiss();
        activity.dialog.dismiss();
        middleavtivity.showRewardedAd(activity);
    }
}
