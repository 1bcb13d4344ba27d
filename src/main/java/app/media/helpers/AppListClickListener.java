/*
 * Start-screen click listener that opens AppListMoreActivity with an explicit intent. The held
 * StartActivity is both the intent's context and the caller that starts it.
 */
package app.media.helpers;

import android.content.Intent;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

public final class AppListClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public AppListClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, AppListMoreActivity.class));
    }
}
