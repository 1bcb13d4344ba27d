package app.media.helpers;

import android.view.View;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import app.config.AppUtils;
import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final middleavtivity activity;

    public RewardedAdClickListener(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    @Override
    public final void onClick(View view) {
        // The loading dialog is shown first. Each load callback below dismisses it.
        AppUtils.showLoadingDialog(activity);
        try {
            // Only the exact lowercase "admob" takes this branch. Any other value, including
            // empty, loads through the second network, and adNetwork must not be null.
            if (AppController.adNetwork.equals("admob")) {
                c.h.b.a.o0.e_2.x(activity, AdMobInitListener.instance);
                c.h.b.c.a.f_2.a_2 builder = new c.h.b.c.a.f_2.a_2();
                c.h.b.c.a.f_2 request = new c.h.b.c.a.f_2(builder);
                // A missing key gives an empty unit id.
                String RewardId = c.h.b.a.o0.e_2.a.getString("ADMOBRewardId", "");
                c.h.b.c.a.e0.b_2.a(activity, RewardId, request, new AdLoadCallback(activity));
                // Returning here keeps the second network from also loading.
                return;
            }
            activity.rewardedVideoAd = new RewardedVideoAd(activity, c.h.b.a.o0.e_2.a.getString("FBRewardId", ""));
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder rewardedVideoAdLoadConfigBuilder = activity.rewardedVideoAd.buildLoadAdConfig();
            // From here on, RewardedAdListener closes the dialogs and continues saving.
            RewardedVideoAdListener adListener = new RewardedAdListener(activity);
            activity.rewardedVideoAd.loadAd(rewardedVideoAdLoadConfigBuilder.withAdListener(adListener).build());
            activity.rewardedVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
