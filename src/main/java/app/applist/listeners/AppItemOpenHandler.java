/*
 * Item-click callback that AppListResponseHandler hands to the start screen's adapter; it opens
 * the store entry for the queue item at the clicked position.
 */
package app.applist.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.applist.listeners.callback.AppItemClickCallback;

import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

public final class AppItemOpenHandler implements AppItemClickCallback {
    public final AppListResponseHandler owner;

    @Override
    public final void onItemClick(View v, int pos) {
        try {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + AppController.primaryAdQueue.get(pos).packageName)));
        } catch (ActivityNotFoundException anfe) {
            // Fallback for devices where nothing handles market: links; the package is read from
            // the queue again, and a failure of this second start is not caught.
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + AppController.primaryAdQueue.get(pos).packageName)));
        }
    }

    public AppItemOpenHandler(AppListResponseHandler owner) {
        this.owner = owner;
    }
}
