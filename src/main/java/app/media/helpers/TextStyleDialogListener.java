/*
 * Applies the style picked in the font-style dialog to AddTextActivity's text view. It stores the
 * style in fontStyleIndex, redraws the text and closes the dialog. Each dialog position maps to a
 * Typeface style constant.
 */
package app.media.helpers;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.elvaZa.musically.mbitVideoMaster.activity.AddTextActivity;

public class TextStyleDialogListener implements DialogInterface.OnClickListener {
    public final AddTextActivity activity;

    public TextStyleDialogListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 1 becomes BOLD (1), 2 becomes ITALIC (2) and 3 becomes BOLD_ITALIC (3), so
        // fontStyleIndex then equals which. Index 0, or any other value, takes the normal branch
        // and stores 0, the value of NORMAL.
        if (which != 3) {
            if (which != 2) {
                if (which != 1) {
                    activity.fontStyleIndex = 0;
                    // setTypeface(tf, NORMAL) would keep a bold or italic tf as it is, so the normal face is made from it.
                    activity.textView.setTypeface(Typeface.create(activity.textView.getTypeface(), Typeface.NORMAL));
                    activity.textView.invalidate();
                    activity.dismissFontDialog();
                    return;
                }
                activity.fontStyleIndex = Typeface.BOLD;
            } else {
                activity.fontStyleIndex = Typeface.ITALIC;
            }
        } else {
            activity.fontStyleIndex = Typeface.BOLD_ITALIC;
        }
        activity.textView.setTypeface(activity.textView.getTypeface(), activity.fontStyleIndex);
        activity.textView.invalidate();
        activity.dismissFontDialog();
    }
}
