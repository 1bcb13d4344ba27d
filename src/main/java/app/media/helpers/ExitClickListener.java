/*
 * Exit button on the start screen. finishAffinity finishes StartActivity and the activities below
 * it in the current task that share its affinity.
 */
package app.media.helpers;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ExitClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finishAffinity();
    }
}
