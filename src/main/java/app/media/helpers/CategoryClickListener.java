/*
 * Opens the video list for a tapped category. The position picks an entry from the static category
 * list held by SplashActivity, and that entry's path goes to VideoListActivity as the "category"
 * extra.
 */
package app.media.helpers;

import android.content.Intent;
import android.view.View;

import app.sticker.listener.OnItemClickListener;

import com.elvaZa.musically.mbitVideoMaster.activity.CategoryVideoListActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoListActivity;

public final class CategoryClickListener implements OnItemClickListener {
    public final CategoryVideoListActivity activity;

    public CategoryClickListener(CategoryVideoListActivity categoryVideoListActivity) {
        this.activity = categoryVideoListActivity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // replaceAll takes a regex, but "%20" has no special characters. So "a%20b" becomes "a b",
        // and no other escape is undone.
        String category = SplashActivity.categories.get(position).path.replaceAll("%20", " ");
        Intent intent = new Intent(activity.activity, VideoListActivity.class);
        intent.putExtra("category", category);
        activity.startActivity(intent);
    }
}
