/*
 * Click listener that calls finishAffinity on the start activity, finishing it and the activities
 * below it in the task sharing its affinity.
 */
package app.applist.listeners;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListStartActivity;

public class FinishAffinityListener implements View.OnClickListener {
    public final AppListStartActivity activity;

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }

    public FinishAffinityListener(AppListStartActivity activity){
        this.activity = activity;
    }
}
