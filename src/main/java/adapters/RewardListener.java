package adapters;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The adapter argument is not kept.
 */
public class RewardListener implements OnUserEarnedRewardListener {

    public RewardListener(FrameAdapter frameAdapter) {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Reads the reward's amount and type and does nothing more with them.
        rewardItem.getAmount();
        rewardItem.getType();
    }
}
