package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public class AdCloseListener extends c.h.b.c.a.l {
    public final middleavtivity activity;

    public AdCloseListener(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    /**
     * Saving continues with canShowAd, which AdResetListener sets false once a reward arrives.
     */
    @Override
    public void a() {
        activity.launchSaveVideo(activity.canShowAd);
    }

    /**
     * Drops the stored ad reference.
     */
    @Override
    public void c() {
        activity.rewardedAd = null;
    }
}
