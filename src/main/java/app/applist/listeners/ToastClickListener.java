/*
 * Click listener whose only effect is a short toast on the more-apps screen; the clicked view and
 * all other state are left untouched.
 */
package app.applist.listeners;

import android.view.View;
import android.widget.Toast;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;

public final class ToastClickListener implements View.OnClickListener {
    public final AppListMoreActivity activity;

    @Override
    public final void onClick(View v) {
        Toast.makeText(activity, "Let's GO...", Toast.LENGTH_SHORT).show();
    }

    public ToastClickListener(AppListMoreActivity activity) {
        this.activity = activity;
    }
}
