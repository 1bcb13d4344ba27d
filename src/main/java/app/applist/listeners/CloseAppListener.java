package app.applist.listeners;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

/**
 * Tears down through AppController before finishing this screen.
 */
public final class CloseAppListener implements View.OnClickListener {
    public final AppListMoreActivity activity;

    @Override
    public final void onClick(View v) {
        // Runs before finish(), while the activity is still live. Swapping the two calls would
        // hand over an activity that is already finishing.
        AppController.onActivityExit(activity);
        activity.finish();
    }

    public CloseAppListener(AppListMoreActivity activity) {
        this.activity = activity;
    }
}
