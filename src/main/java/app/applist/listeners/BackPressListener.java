/*
 * Click listener that routes a tap to the start activity's onBackPressed, so the view acts like
 * the system Back key.
 */
package app.applist.listeners;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListStartActivity;

public class BackPressListener implements View.OnClickListener {
    public final AppListStartActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    public BackPressListener(AppListStartActivity activity){
        this.activity = activity;
    }
}
