package app.media.helpers;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public final class RetryAdClickListener implements View.OnClickListener {
    public final middleavtivity activity;

    public RetryAdClickListener(middleavtivity middleavitibtu) {
        this.activity = middleavitibtu;
    }

    @Override
    public final void onClick(View view) {
        // The prompt is closed before saving continues with the current canShowAd.
        activity.dialog.dismiss();
        activity.launchSaveVideo(activity.canShowAd);
    }
}
