/*
 * Item-click callback for the more-apps screen that opens the store entry of the app at the
 * clicked position in AppController.primaryAdQueue, trying the market: scheme before the https
 * link.
 */
package app.applist.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.applist.listeners.callback.AppItemClickCallback;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public final class AppItemClickListener implements AppItemClickCallback {
    public final AppListMoreActivity activity;

    @Override
    public final void onItemClick(View v, int pos) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + AppController.primaryAdQueue.get(pos).packageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + AppController.primaryAdQueue.get(pos).packageName)));
        }
    }

    public AppItemClickListener(AppListMoreActivity activity) {
        this.activity = activity;
    }
}
