/*
 * Closes the dialog it was built with when the clicked view is tapped.
 */
package adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener
        implements View.OnClickListener
{
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
