/*
 * Click listener on the start screen that opens this app's own store entry, trying the market:
 * scheme first.
 */
package app.applist.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.Applist.AppListStartActivity;

public class MarketOpenListener implements View.OnClickListener {
    public final AppListStartActivity activity;

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            // Reached on ActivityNotFoundException; the same package id goes into the https store
            // address, and if nothing opens that either, the exception leaves onClick.
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public MarketOpenListener(AppListStartActivity activity){
        this.activity = activity;
    }
}
