package app.media.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.sticker.utils.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class FrameSaveTarget extends c.c.a.p.i.c_2 {
    public FrameSaveTarget(final SplashActivity activity) {
    }

    @Override
    public void b(final Object resource, final c.c.a.p.j.b_2 transition) {
        // The loaded resource must be a Bitmap; any other type throws, is caught by the Throwable
        // branch and writes nothing.
        final Bitmap bitmap = (Bitmap)resource;
        // The file name never changes, so each load overwrites the previous frame.
        final String path = AppUtils.getDirectoryPath(".Temp") + "Frame.png";
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect.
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
    public void f(final Drawable drawable) {
    }
}
