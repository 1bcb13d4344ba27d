/*
 * Handles a tap on a mixed row's download button. It starts one download of the item's path into
 * the Ringtone folder, saved as title plus .mp3, which is the name MixedAdapter checks to show
 * play. The adapter-wide isDownloading flag allows one download at a time. The progress and done
 * listeners use this listener to reach its holder, item and adapter.
 */
package adapters;

import android.view.View;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import app.common.shared.text.StringUtils;
import app.sticker.model.MediaInfo;
import app.config.AppUtils;

public class MixedDownloadClickListener implements View.OnClickListener {
    
    public final MediaInfo item;
    
    public final MixedAdapter adapter ;
    
    public final MixedAdapter.MixedItemHolder holder;
    
    public final String title;

    public MixedDownloadClickListener(final MixedAdapter mixedAdapter, final MixedAdapter.MixedItemHolder mixedItemHolder, final MediaInfo mediaInfo, final String title) {
        this.adapter = mixedAdapter;
        this.holder = mixedItemHolder;
        this.item = mediaInfo;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // One download at a time per adapter. The flag is cleared in MixedDownloadDoneListener,
        // when the download completes or fails.
        if (adapter.isDownloading) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(adapter.activity, "Please wait until another download is complete.", 0).show();
            return;
        }
        adapter.isDownloading = true;
        // The bar is reset to 0 of 100 because a recycled holder may keep an older value. Progress
        // is reported as a percent.
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(0);
        holder.downloadIcon.setVisibility(8);
        holder.progressBar.setVisibility(0);
        holder.percentText.setVisibility(0);
        String url = item.path;
        String directory = AppUtils.getFolderPath("Ringtone");
        String fileName = StringUtils.buildString(new StringBuilder(), this.title, ".mp3");
        DownloadRequest request = PRDownloader.download(url, directory, fileName).build();
        request.setOnProgressListener(new MixedDownloadProgressListener(this));
        request.start(new MixedDownloadDoneListener(this));
    }
}
