package app.media.helpers;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elvaZa.musically.mbitVideoMaster.activity.AddTextActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AddTextActivity activity;

    public MediaScanListener(final AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // The scanner passes a null uri when the file could not be scanned, so nothing is
        // broadcast then.
        if (uri != null) {
            try {
                // Broadcasts media-mounted for the scanned entry, which is kept with its file; any
                // failure is only printed.
                this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", uri));

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
