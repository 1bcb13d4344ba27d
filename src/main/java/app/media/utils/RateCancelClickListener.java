/*
 * The rating dialog builds this with its dialog and its screen. A click then runs three steps in
 * order: dismiss, reset the count, finish.
 */
package app.media.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.common.prefs.PrefsHelper;

/**
 * The rating dialog's cancel button: closes the dialog and leaves the screen. The count starts
 * again at 1, so the player asks again on the third back after this one.
 */
public final class RateCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public RateCancelClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        dialog.dismiss();
        // putInt commits before finish, so the reset is stored by the time the screen goes.
        PrefsHelper.putInt("rateCount", 1);
        activity.finish();
    }
}
