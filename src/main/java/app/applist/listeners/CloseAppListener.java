package app.applist.listeners;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;

/**
 * Closes the app's screens with finishAffinity, as the start list's Exit does, then finishes this
 * screen.
 */
public final class CloseAppListener implements View.OnClickListener {
    public final AppListMoreActivity activity;

    @Override
    public final void onClick(View v) {
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity; the finish() after it has nothing left to change.
        activity.finishAffinity();
        activity.finish();
    }

    public CloseAppListener(AppListMoreActivity activity) {
        this.activity = activity;
    }
}
