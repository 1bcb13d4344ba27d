/*
 * Handles a tap on a music row. While any download in the adapter runs, it only shows a toast. If
 * the row's file already exists, it returns the path to the caller as the use button does.
 * Otherwise it switches the row to progress views, takes the adapter lock and downloads item.path
 * into the Ringtone folder as title plus .mp3. MusicDownloadProgressListener and
 * MusicDownloadDoneListener read holder, item and adapter from this listener.
 */
package adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;

import app.common.shared.text.StringUtils;
import app.sticker.model.MediaInfo;
import app.config.AppUtils;

import java.io.File;

public class MusicDownloadClickListener implements View.OnClickListener {

    public final MediaInfo item;

    public final MusicAdapter adapter;

    public final File file;

    public final MusicAdapter.MusicHolder holder;

    public final String filePath;

    public final  String title;

    public MusicDownloadClickListener(final MusicAdapter musicAdapter, final File file, final String filePath, final MusicAdapter.MusicHolder musicHolder, final MediaInfo mediaInfo, final String title) {
        adapter = musicAdapter;
        this.file = file;
        this.filePath = filePath;
        holder = musicHolder;
        item = mediaInfo;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.isDownloading) {
            Toast.makeText(this.adapter.activity, "Please wait until another download is complete.", 0).show();
            return;
        }
        // Checked at tap time, so a file that appeared after binding is used instead of being
        // downloaded again.
        if (this.file.exists()) {
            Intent intent = new Intent(this.adapter.activity, VideoPreviewActivity.class);
            intent.putExtra("musicPath", filePath);
            // -1 is Activity.RESULT_OK, the same result the adapter's use button sets.
            this.adapter.activity.setResult(-1, intent);
            this.adapter.activity.finish();
            return;
        }
        holder.useButton.setVisibility(8);
        holder.progressBar.setVisibility(0);
        holder.percentText.setVisibility(0);
        holder.downloadIcon.setVisibility(8);
        // Set before the request is built, so taps on other rows are refused until the download completes or fails.
        adapter.isDownloading = true;
        String url = item.path;
        String directory = AppUtils.getFolderPath("Ringtone");
        String fileName = StringUtils.buildString(new StringBuilder(), this.title, ".mp3");
        DownloadRequest request = PRDownloader.download(url, directory, fileName).build();
        request.setOnProgressListener(new MusicDownloadProgressListener(this));
        request.start(new MusicDownloadDoneListener(this));
    }
}
