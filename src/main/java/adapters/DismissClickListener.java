package adapters;

import android.view.View;

/**
 * Closes the given dialog on click and does nothing else.
 */
public final class DismissClickListener
        implements View.OnClickListener
{
    public final b.b.c.i dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(b.b.c.i dialog) {
        this.dialog = dialog;
    }
}
