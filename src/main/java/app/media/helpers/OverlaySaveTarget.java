/*
 * Glide target that writes the loaded Bitmap as "Overlay.png" into the ".Temp" folder path from
 * AppUtils. It keeps no view, so clearing the load needs no cleanup.
 */
package app.media.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.config.AppUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class OverlaySaveTarget extends CustomTarget<Bitmap>
{
    public OverlaySaveTarget(final SplashActivity activity) {
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        // The resource is the Bitmap that asBitmap() asked for; a failure while writing is caught
        // below, and no file is written.
        final Bitmap bitmap = (Bitmap)resource;
        // Because the name is fixed, each load replaces the previous Overlay.png.
        final String path = AppUtils.getFolderPath(".Temp") + "Overlay.png";
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(path);
            // PNG compression is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(final Drawable drawable) {
    }
}
