/*
 * Forwards a theme pick to Unity. The position indexes VideoPreviewActivity's themes list, read at
 * click time, and that entry's name goes to SelectTheme on the TalkToUnity object.
 */
package app.media.helpers;

import android.view.View;

import app.sticker.listener.OnItemClickListener;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.unity3d.player.UnityPlayer;

public class UnityThemeSelectListener implements OnItemClickListener {

    public final VideoPreviewActivity activity;

    public UnityThemeSelectListener(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        UnityPlayer.UnitySendMessage("TalkToUnity", "SelectTheme", activity.themes.get(position).name);
    }
}
