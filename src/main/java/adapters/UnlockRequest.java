/*
 * Holds the adapter, position and frame item for one pending unlock, so the watch-ad handler can
 * reach the adapter.
 */
package adapters;

import app.sticker.model.TitledText;

public class UnlockRequest {
    public final FrameAdapter owner;
    public final int position;
    public final TitledText item;

    public UnlockRequest(FrameAdapter owner, int position, TitledText item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }
}
