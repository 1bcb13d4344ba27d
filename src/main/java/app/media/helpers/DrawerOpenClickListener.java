package app.media.helpers;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;

/**
 * Holds no state of its own beyond the activity. Opens the drawer from its start edge.
 */
public final class DrawerOpenClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public DrawerOpenClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
