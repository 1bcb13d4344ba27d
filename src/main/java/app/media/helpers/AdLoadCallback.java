package app.media.helpers;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public class AdLoadCallback extends c.h.b.c.a.e0.c_2 {
    public final middleavtivity activity;

    public AdLoadCallback(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    @Override
    public void a(c.h.b.c.a.m adError) {
        activity.rewardedAd = null;
        AppUtils.loadingDialog.dismiss();
        activity.dialog.dismiss();
    }


    @Override
    public void b(Object rewardedAd) {
        activity.rewardedAd = (c.h.b.c.a.e0.b_2) rewardedAd;
        AppUtils.loadingDialog.dismiss();
        activity.dialog.dismiss();
        middleavtivity.showRewardedAd(activity);
    }
}
