/*
 * One click closes the dialog, stores rateUs through the shared editor and starts a view intent.
 * Note that the constructor takes the activity first, the other way round from
 * RateCancelClickListener.
 */
package app.media.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.prefs.PrefsHelper;

/**
 * The rating dialog's rate button: closes the dialog, remembers "rateUs" so that the player asks
 * no more, and opens this app's store page (the web page when no app handles market:).
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public RateUsClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Called only so that PrefsHelper.editor is set before it is used.
        PrefsHelper.getPrefs();
        PrefsHelper.editor.putBoolean("rateUs", true);
        PrefsHelper.editor.commit();
        try {
            // market: is tried first. startActivity throws ActivityNotFoundException when nothing
            // resolves it, and the catch then opens the store web page with the same package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
