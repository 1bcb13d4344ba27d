/*
 * Callbacks for the rewarded ad shown from middleavtivity. Once the ad appears, the activity's
 * reference to it is cleared, and when the user closes it, saving starts.
 */
package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdCloseListener extends FullScreenContentCallback {
    public final middleavtivity activity;

    public AdCloseListener(middleavtivity activity) {
        this.activity = activity;
    }

    /**
     * Saving continues with showWatermark, which AdResetListener sets false once a reward arrives.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.launchSaveVideo(activity.showWatermark);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The activity drops the ad as soon as it is on screen.
        activity.rewardedAd = null;
    }
}
