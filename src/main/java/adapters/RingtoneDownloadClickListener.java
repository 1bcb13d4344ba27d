/*
 * Handles a tap on a ringtone row using the position it was bound at. It reads that item again,
 * sets the title and builds the same file path as the adapter. Then it shows a toast while any
 * download runs, opens RingtonePlayerActivity if the file exists, or else starts downloading
 * folderName into the Ringtone folder with progress shown in the row.
 */
package adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import com.elvaZa.musically.mbitVideoMaster.activity.RingtonePlayerActivity;

import app.common.shared.text.StringUtils;
import app.sticker.model.ImageFolder;
import app.config.AppUtils;

import java.io.File;

public class RingtoneDownloadClickListener implements View.OnClickListener {
    
    public final RingtoneAdapter adapter;

    /**
     * The bound position. If the list changes before the tap, the item now at this index is used.
     */
    public final int position;

    public final  RingtoneAdapter.RingtoneHolder holder;

    public RingtoneDownloadClickListener(final RingtoneAdapter ringtoneAdapter, final int position, final RingtoneAdapter.RingtoneHolder ringtoneHolder) {
        this.adapter = ringtoneAdapter;
        this.position = position;
        this.holder = ringtoneHolder;
    }

    @Override
    public void onClick(View view) {
        final ImageFolder imageFolder = adapter.items.get(position);
        String title = imageFolder.imagePath.replaceAll("%20", " ");
        holder.titleText.setText(title);
        String filePath = AppUtils.getFolderPath("Ringtone") + title + ".mp3";
        File file = new File(filePath);
        if (adapter.isDownloading) {
            // 0 is Toast.LENGTH_SHORT. Nothing else changes in this case.
            Toast.makeText(adapter.activity, "Please wait until another download is complete.", 0).show();
        } else if (file.exists()) {
            Intent intent = new Intent(adapter.activity, RingtonePlayerActivity.class);
            intent.putExtra("ringtonePath", filePath);
            adapter.activity.startActivity(intent);
        } else {
            holder.useButton.setVisibility(8);
            holder.progressBar.setVisibility(0);
            holder.percentText.setVisibility(0);
            holder.downloadIcon.setVisibility(8);
            // Taken before the request starts and cleared by RingtoneDownloadDoneListener when the
            // download completes or fails.
            adapter.isDownloading = true;
            String url = imageFolder.folderName;
            String directory = AppUtils.getFolderPath("Ringtone");
            // The same title plus .mp3 name as filePath, so when RingtoneDownloadDoneListener
            // binds the row again, the adapter finds the file.
            String fileName = StringUtils.concat(title, ".mp3");
            DownloadRequest request = PRDownloader.download(url, directory, fileName).build();
            request.setOnProgressListener(new RingtoneDownloadProgressListener(this));
            request.start(new RingtoneDownloadDoneListener(this));
        }
    }
}
