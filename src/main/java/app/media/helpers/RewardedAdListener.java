/*
 * Facebook Audience Network callbacks for the rewarded video that RewardedAdClickListener loads. A
 * load closes both dialogs and asks middleavtivity to show the ad. Closing the video, or any
 * error, leads to the save with the activity's current showWatermark. Completion, clicks and
 * impressions are ignored.
 */
package app.media.helpers;

import app.config.AppUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public class RewardedAdListener implements RewardedVideoAdListener {

    public final middleavtivity activity;

    public RewardedAdListener(middleavtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoClosed() {
        // Nothing on this path clears showWatermark, since completion is ignored, so the flag
        // keeps the value it already had.
        activity.launchSaveVideo(activity.showWatermark);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.progressDialog.dismiss();
        activity.dialog.dismiss();
        middleavtivity.showRewardedAd(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppUtils.progressDialog.dismiss();
        activity.dialog.dismiss();
        // No ad, no reward: saving goes on as skip does.
        activity.launchSaveVideo(activity.showWatermark);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
