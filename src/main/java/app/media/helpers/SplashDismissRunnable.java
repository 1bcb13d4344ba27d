package app.media.helpers;

import android.content.Intent;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

public final class SplashDismissRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDismissRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The loading dialog is closed before leaving. Finishing the splash keeps back navigation from
     * returning to it. A splash already left (a second reply reached the handler) opens nothing.
     */
    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        AppUtils.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
