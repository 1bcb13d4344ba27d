// Stand-in for the AdMob SDK: no ad unless a test calls MobileAds.setTestFill(true).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            // A fixed reward of 1 "reward" for every ad here, whereas the SDK gives the amount and
            // type set for the ad unit.
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /** Answers on the main looper after this call returns: the ad when a test gave one, else no fill. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        MobileAds.answerLoad(loadCallback, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Posts shown, reward earned and dismissed; an ad shows once. */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        // A second show posts nothing here, not even the reward, whereas the SDK reports it
        // through onAdFailedToShowFullScreenContent.
        if (!shown) {
            MobileAds.postShow(fullScreenContentCallback, rewardListener == null ? null : () -> rewardListener.onUserEarnedReward(REWARD));
        }
        shown = true;
    }
}
