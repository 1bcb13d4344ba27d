/*
 * Stand-in for the Android Image Cropper library's crop screen,
 * com.theartofdev.edmodo.cropper.CropImageActivity (not available here). It takes no user
 * input: it decodes the image named by the source Uri, cuts the largest centred area of the
 * requested aspect ratio (the whole image when none is given), writes it to the app's cache dir
 * (PNG for a PNG source, JPEG otherwise) and returns it with RESULT_OK. A source it cannot read
 * returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE (204) with the error. The result goes back in
 * the extras that CropImage.getActivityResult reads. The app's manifest must declare it.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int aspectX = request.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);

        Intent result = new Intent();
        try {
            Uri cropped = crop(source, aspectX, aspectY);
            result.putExtra(CropImage.EXTRA_RESULT_URI, cropped);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private Uri crop(Uri source, int aspectX, int aspectY) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        try {
            // Decodes at full size, whereas the library samples large images down before cropping.
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            // The widest area of the ratio that fits: full height when the image is wider than
            // the ratio, full width otherwise.
            if ((long) width * aspectY > (long) height * aspectX) {
                // For a 4000x3000 image at 1:1, 4000*1 > 3000*1, so cropWidth = 3000*1/1 = 3000
                // and the area starts at x = (4000-3000)/2 = 500, y = 0.
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
            // Keeps a side of at least one pixel when the division rounds down to 0, since
            // Bitmap.createBitmap throws on a width or height of 0; for example, a 100x1 image at
            // 1:1000 gives cropWidth = 1*1/1000 = 0, which becomes 1.
            cropWidth = Math.max(1, cropWidth);
            cropHeight = Math.max(1, cropHeight);
        }
        Bitmap out = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        // When the decoder reports no MIME type, a path ending in ".png" (in any case) still keeps
        // PNG.
        boolean png = "image/png".equals(options.outMimeType)
                || (options.outMimeType == null && String.valueOf(source.getPath()).toLowerCase().endsWith(".png"));
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        OutputStream os = new FileOutputStream(file);
        try {
            if (!out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            os.close();
        }
        return Uri.fromFile(file);
    }
}
