/*
 * Shared stateless dialog-button listener that cancels its dialog, so any cancel listener fires as
 * it would with the back key.
 */
package app.media.helpers;

import android.content.DialogInterface;

public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public static final DialogCancelClickListener instance = new DialogCancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
