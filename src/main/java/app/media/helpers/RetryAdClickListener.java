package app.media.helpers;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public final class RetryAdClickListener implements View.OnClickListener {
    public final middleavtivity activity;

    public RetryAdClickListener(middleavtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The prompt is closed before saving continues with the current showWatermark.
        activity.dialog.dismiss();
        activity.launchSaveVideo(activity.showWatermark);
    }
}
