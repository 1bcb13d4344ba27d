package adapters;

import android.view.View;

import app.sticker.model.TitledText;

public final class WatchAdClickListener
        implements View.OnClickListener
{
    public final UnlockRequest unlockRequest;
    public final b.b.c.i dialog;
    public final int position;
    public final TitledText item;

    @Override
    public final void onClick(View view) {
        // Closes the prompt first, then asks the adapter that built the request to show a reward
        // ad for this position and frame text.
        this.dialog.dismiss();
        this.unlockRequest.owner.showRewardAd(this.position, this.item.text);
    }

    public WatchAdClickListener(UnlockRequest unlockRequest, b.b.c.i dialog, int position, TitledText item) {
        this.unlockRequest = unlockRequest;
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }
}
