/*
 * Dismisses the dialog it was built with. Unlike cancel, dismiss does not fire the dialog's cancel
 * listener.
 */
package app.media.helpers;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
