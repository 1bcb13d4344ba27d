package app.media.helpers;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

/**
 * Holds no state of its own beyond the activity. The drawer call and its argument are kept exactly
 * as given.
 */
public final class DrawerOpenClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public DrawerOpenClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.drawerLayout.s(8388611);
    }
}
