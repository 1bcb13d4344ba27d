/*
 * Saves the text layer of AddTextActivity as a PNG sticker and hands its path back to the caller.
 * It renders textViewLayout through the drawing cache into a file named by the clock, then asks
 * the media scanner to index it. Finally it finishes with RESULT_OK and the path in the
 * "stickerPath" extra.
 */
package app.media.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.view.View;

import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.activity.AddTextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StickerSaveClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public StickerSaveClickListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public final void onClick(View view) {

        // The folder path is joined to the name with no separator added. The name is the
        // millisecond clock value plus ".png", so two saves within the same millisecond would
        // share a file.
        activity.outputFile = new File(AppUtils.getFolderPath(".Sticker") + (System.currentTimeMillis()) + ".png");
        Intent intent = new Intent();
        // The layout stays hidden on success because the activity finishes. Only a failed write
        // shows it again.
        activity.textViewLayout.setVisibility(View.GONE);
        activity.textViewLayout.setDrawingCacheEnabled(true);
        // The layout is placed at (0, 0) with its measured size, so the drawing cache covers the
        // whole view from its own origin.
        activity.textViewLayout.layout(0, 0, activity.textViewLayout.getMeasuredWidth(), activity.textViewLayout.getMeasuredHeight());
        try {
            // PNG is lossless, so the quality value of 100 has no effect. If the file can't be
            // written, the error is logged and the text shows again, with no result.
            FileOutputStream out = new FileOutputStream(activity.outputFile);
            activity.textViewLayout.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            activity.textViewLayout.setVisibility(View.VISIBLE);
            return;
        }
        File file = activity.outputFile;
        try {
            // The scan runs asynchronously and reports to MediaScanListener. If the call throws,
            // the error is only logged and the result is still returned.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanListener(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("stickerPath", activity.outputFile.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
