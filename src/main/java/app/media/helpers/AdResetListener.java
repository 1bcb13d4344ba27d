/*
 * Reward listener for the Google rewarded ad. Earning a reward clears the activity's showWatermark
 * flag, and AdCloseListener passes that flag on to the save. Nothing here sets it back to true.
 */
package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class AdResetListener implements OnUserEarnedRewardListener {
    public final middleavtivity activity;

    public AdResetListener(middleavtivity activity) {
        this.activity = activity;
    }

    /**
     * Once a reward arrives, later save calls pass false for showWatermark.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        activity.showWatermark = false;
    }
}
