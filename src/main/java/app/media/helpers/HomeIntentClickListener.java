/*
 * Home button on the video player. It builds an intent for StartActivity, with the given activity
 * as context, stores it in the player's shareIntent field and starts it from the player.
 */
package app.media.helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvaZa.musically.mbitVideoMaster.activity.StartActivity;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPlayerActivity;

public final class HomeIntentClickListener implements View.OnClickListener {
    public final Activity context;
    public final VideoPlayerActivity player;

    public HomeIntentClickListener(VideoPlayerActivity videoPlayerActivity, Activity activity) {
        this.player = videoPlayerActivity;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        player.shareIntent = new Intent(context, StartActivity.class);
        // NEW_TASK together with CLEAR_TASK ends the activities already in the task. StartActivity
        // becomes the only screen, and back does not return to the player.
        player.shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        player.startActivity(player.shareIntent);
    }
}
