/*
 * super.onCreate runs first. Then two messages go to the TalkToUnity object: the watermark flag,
 * then the save path, so the flag arrives before the save request.
 */
package com.unity3d.player.activity;

import android.os.Bundle;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import app.config.AppUtils;

/**
 * Hosts the Unity view while Unity renders the edited video. The launching intent carries
 * "showWatermark" ("true" or "false", as a string) and "videoPath" (the file name); the video is
 * written under the app folder that MyCreationActivity lists, so Unity is told the full path.
 */
public class SaveVideoActivity extends UnityPlayerActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String showWatermark = getIntent().getStringExtra("showWatermark");
        // With app_name "MyApp" and videoPath "out.mp4", this gives <external
        // storage>/MyApp/MyApp/out.mp4, because getFolderPath adds both the app folder and sub.
        String videoPath = AppUtils.getFolderPath(getResources().getString(R.string.app_name))
                + getIntent().getStringExtra("videoPath");
        UnityPlayer.UnitySendMessage("TalkToUnity", "ShowWatermark", showWatermark);
        UnityPlayer.UnitySendMessage("TalkToUnity", "SaveVideo", videoPath);
    }
}
