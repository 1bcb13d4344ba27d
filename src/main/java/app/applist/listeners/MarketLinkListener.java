/*
 * Click listener on the more-apps screen that opens the store entry of this app itself, using the
 * activity's own package name rather than a list item.
 */
package app.applist.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListMoreActivity;

public final class MarketLinkListener implements View.OnClickListener {
    public final AppListMoreActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            // Runs only when no app handles market: links; an exception from this https start is
            // not caught here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public MarketLinkListener(AppListMoreActivity activity) {

        this.activity = activity;
    }
}
