package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class AdResetListener implements OnUserEarnedRewardListener {
    public final middleavtivity activity;

    public AdResetListener(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    /**
     * Once a reward arrives, later save calls pass false for canShowAd.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        activity.canShowAd = false;
    }
}
