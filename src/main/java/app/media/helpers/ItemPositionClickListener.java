/*
 * Per-row click listener for EffectAdapter. It captures the row's position when created and
 * forwards each click, with that position, to the adapter's clickListener as read at click time.
 */
package app.media.helpers;

import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;

public final class ItemPositionClickListener implements View.OnClickListener {
    public final int position;
    public final VideoPreviewActivity.EffectAdapter adapter;

    public ItemPositionClickListener(VideoPreviewActivity.EffectAdapter effectAdapter, int i) {
        this.adapter = effectAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onItemClick(view, position);
    }
}
