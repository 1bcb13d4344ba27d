package adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.sticker.model.TitledText;

public final class WatchAdClickListener
        implements View.OnClickListener
{
    public final UnlockRequest unlockRequest;
    public final AlertDialog dialog;
    public final int position;
    public final TitledText item;

    @Override
    public final void onClick(View view) {
        // Closes the prompt first, then asks the adapter that built the request to load and show a
        // reward ad for this position and frame text.
        this.dialog.dismiss();
        this.unlockRequest.owner.loadRewardedAd(this.position, this.item.text);
    }

    public WatchAdClickListener(UnlockRequest unlockRequest, AlertDialog dialog, int position, TitledText item) {
        this.unlockRequest = unlockRequest;
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }
}
