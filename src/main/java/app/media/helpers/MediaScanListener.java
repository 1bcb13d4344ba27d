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
        // The scanner passes a null uri when the file could not be scanned, so nothing is deleted
        // or broadcast then.
        if (uri != null) {
            try {
                // Deletes the scanned entry and then broadcasts media-mounted for that uri; any
                // failure is only printed.
                this.activity.getContentResolver().delete(uri, null, null);
                this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", uri));

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
