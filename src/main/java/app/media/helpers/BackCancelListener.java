/*
 * When the dialog is cancelled, for example by the back key or a cancel() call, the owning
 * middleavtivity runs its own back handling too.
 */
package app.media.helpers;

import android.content.DialogInterface;

import com.elvaZa.musically.mbitVideoMaster.activity.middleavtivity;

public final class BackCancelListener implements DialogInterface.OnCancelListener {
    public final middleavtivity activity;

    public BackCancelListener(middleavtivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
