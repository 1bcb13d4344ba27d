/*
 * Handles a tap on a frame at a given adapter position. Positions 0 and 1 go straight to the
 * owning FrameAdapter; any other position opens a prompt that cannot be cancelled by back or an
 * outside tap. The prompt's cancel button closes it through DismissClickListener. Its watch button
 * goes through WatchAdClickListener, which carries an UnlockRequest naming this adapter, position
 * and item.
 */
package adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.sticker.model.TitledText;

import com.elvaZa.musically.mbitVideoMaster.R;

public final class UnlockClickListener
        implements View.OnClickListener
{
    public final FrameAdapter frameAdapter;
    public final int position;
    public final TitledText item;

    @Override
    public final void onClick(View view) {
        // The first two frames are free, the others need a watched reward ad
        if (this.position != 0 && this.position != 1) {
            Activity activity = this.frameAdapter.activity;
            // Bundles the adapter with the frame so the watch handler can later reach
            // loadRewardedAd on the same adapter.
            UnlockRequest unlockRequest = new UnlockRequest(this.frameAdapter, this.position, this.item);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(activity.getLayoutInflater().inflate(R.layout.dialog_watch_reward, null));
            // Back presses and outside taps do not close the prompt; only its two buttons do.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The custom view is installed into the dialog when it is first shown, so show must
            // run before the findViewById lookups below, which would otherwise return null.
            dialog.show();
            ((TextView) dialog.findViewById(R.id.tvDescription)).setText("Watch video Ad to unlock this frame.");
            ((TextView) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new DismissClickListener(dialog));
            ((TextView) dialog.findViewById(R.id.btnWatch)).setOnClickListener(new WatchAdClickListener(unlockRequest, dialog, this.position, this.item));
        } else {
            // Free frames finish at once with the item's text as the frame value.
            this.frameAdapter.finishWithFrame(this.position, this.item.text);
        }
    }

    public UnlockClickListener(FrameAdapter frameAdapter, int position, TitledText item) {
        this.frameAdapter = frameAdapter;
        this.position = position;
        this.item = item;
    }
}
