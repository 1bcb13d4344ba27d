/*
 * Gives every grid position a span size of 6: positions 0 and 4 modulo 5 take the first branch,
 * the rest take the fallback, and both return 6.
 */
package app.media.helpers;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoListActivity;

public class VideoGridSpanSizer extends GridLayoutManager.SpanSizeLookup {

    // Every item takes the full span of 6
    @Override
    public int getSpanSize(int pos) {
        if ((pos - 0) % 5 == 0 || (pos - 0) % 5 == 4) {
            return 6;
        }
        return 6;
    }

    public VideoGridSpanSizer(VideoListActivity activity) {
    }
}
