/*
 * Stand-in for the ExoMedia library's video view,
 * com.devbrackets.android.exomedia.ui.widget.VideoView (not available here). A FrameLayout that
 * holds Android's own android.widget.VideoView and hands the calls on to it; only the members the
 * app calls. Repeat mode 1 (one) and 2 (all) loop the video: the MediaPlayer is set to loop when
 * it is prepared.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private android.widget.VideoView videoView;
    private int repeatMode;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        videoView = new android.widget.VideoView(context);
        addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(repeatMode != 0);
            }
        });
    }

    /** The android.widget.VideoView inside. */
    public android.widget.VideoView getVideoView() {
        return videoView;
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    /** 0 none, 1 repeat the one video, 2 repeat all (the same here). */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void start() {
        videoView.start();
    }

    public void pause(boolean transientFocusLoss) {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
