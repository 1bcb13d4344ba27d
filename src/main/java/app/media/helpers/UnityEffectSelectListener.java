/*
 * Sends a chosen effect to the Unity player as a message to the SelectEffect method of the
 * TalkToUnity object.
 */
package app.media.helpers;

import android.view.View;

import app.sticker.listener.OnItemClickListener;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.unity3d.player.UnityPlayer;

public class UnityEffectSelectListener implements OnItemClickListener {
    public final String effectName;

    public UnityEffectSelectListener(VideoPreviewActivity videoPreviewActivity, String effectName) {
        this.effectName = effectName;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The argument is the theme name, an underscore and the list position. For example, theme
        // "Neon" at position 3 gives "Neon_3".
        StringBuilder result = new StringBuilder();
        result.append(effectName);
        result.append("_");
        result.append(position);
        UnityPlayer.UnitySendMessage("TalkToUnity", "SelectEffect", result.toString());
    }
}
