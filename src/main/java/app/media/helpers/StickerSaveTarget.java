package app.media.helpers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.sticker.utils.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class StickerSaveTarget extends c.c.a.p.i.c_2 {
    public StickerSaveTarget(final SplashActivity activity) {
    }

    @Override
    public void b(final Object resource, final c.c.a.p.j.b_2 transition) {
        // The resource must be a Bitmap; any other type is caught by the Throwable branch, and no
        // file is written.
        final Bitmap bitmap = (Bitmap)resource;
        // The path is fixed, so every load replaces the last saved sticker image.
        final String path = AppUtils.getDirectoryPath(".Temp") + "Sticker.png";
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(path);
            // The quality argument 100 is ignored for PNG, which is always lossless.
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
