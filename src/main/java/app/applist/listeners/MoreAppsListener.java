package app.applist.listeners;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;

/**
 * A click only calls the activity's initViews() again, which retries the connection check. The
 * clicked view is ignored.
 */
public final class MoreAppsListener implements View.OnClickListener {
    public final AppListMoreActivity activity;

    @Override
    public final void onClick(View v) {
        activity.initViews();
    }

    public MoreAppsListener(AppListMoreActivity activity) {
        this.activity = activity;
    }
}
