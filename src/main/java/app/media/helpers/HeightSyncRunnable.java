/*
 * Copies mainLayout's laid-out height into its layout params as a fixed pixel value. If it runs
 * before layout, getHeight returns 0.
 */
package app.media.helpers;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;

public class HeightSyncRunnable implements Runnable {

    public final VideoPreviewActivity activity;

    public HeightSyncRunnable(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void run() {
        activity.mainLayout.getLayoutParams().height = activity.mainLayout.getHeight();
    }
}
