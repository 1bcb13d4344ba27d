package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public class AdResetListener implements c.h.b.c.a.p {
    public final middleavtivity activity;

    public AdResetListener(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    /**
     * Once a reward arrives, later save calls pass false for canShowAd.
     */
    @Override
    public void a(c.h.b.c.a.e0.a_2 rewardItem) {
        activity.canShowAd = false;
    }
}
