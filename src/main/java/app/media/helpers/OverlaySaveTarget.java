package app.media.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.sticker.utils.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class OverlaySaveTarget extends c.c.a.p.i.c_2
{
    public OverlaySaveTarget(final SplashActivity activity) {
    }

    @Override
    public void b(final Object resource, final c.c.a.p.j.b_2 transition) {
        // The resource must be a Bitmap; a cast failure is caught by the Throwable branch, and no
        // file is written.
        final Bitmap bitmap = (Bitmap)resource;
        // The file name is constant, so each new overlay overwrites the previous one.
        final String path = AppUtils.getDirectoryPath(".Temp") + "Overlay.png";
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(path);
            // PNG compression is lossless; the quality value 100 changes nothing.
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
