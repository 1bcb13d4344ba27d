/*
 * Glide target that writes the loaded Bitmap as "Frame.png" into the ".Temp" folder path from
 * AppUtils. It holds no view, so clearing the load needs no cleanup.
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

public class FrameSaveTarget extends CustomTarget<Bitmap> {
    public FrameSaveTarget(final SplashActivity activity) {
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        // The loaded resource is the Bitmap that asBitmap() asked for; a failure while writing is
        // caught below and writes nothing.
        final Bitmap bitmap = (Bitmap)resource;
        // Because the name is fixed, each load overwrites the previous Frame.png.
        final String path = AppUtils.getFolderPath(".Temp") + "Frame.png";
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect.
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
