/*
 * Lists tracks that can be chosen as a video's music. Each row checks whether its mp3 is in the
 * Ringtone folder. If it is, only the use button shows, and it hands the path back to the calling
 * activity and closes this one. If not, the download icon shows and a row tap goes to
 * MusicDownloadClickListener. The shared isDownloading flag, set by that listener and cleared by
 * MusicDownloadDoneListener, blocks the use button and new downloads while any download runs.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;

import app.common.shared.text.StringUtils;
import app.sticker.model.MediaInfo;
import app.config.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every row. It blocks new downloads and the use button.
     * MusicDownloadDoneListener clears it when the download completes or fails.
     */
    public boolean isDownloading;
    /**
     * The activity this list lives in. The use button sets its result and finishes it.
     */
    public Activity activity;
    /**
     * Kept in the given order. The done listener finds a row again with items.indexOf.
     */
    public ArrayList<MediaInfo> items;
    

    public MusicAdapter(Activity activity, ArrayList<MediaInfo> items) {
        this.isDownloading = false;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int i) {
        // There is one row type only, so onCreateViewHolder always takes its type 0 branch.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new MusicHolder(StringUtils.inflate(viewGroup, R.layout.item_music, viewGroup, false));
        }
        return null;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        final MusicHolder musicHolder = (MusicHolder) viewholder;
        final MediaInfo mediaInfo = this.items.get(i);
        // %20 becomes a space. The title is both the label and the file name.
        String title = mediaInfo.name.replaceAll("%20", " ");
        musicHolder.titleText.setText(title);

        // The same folder and name that MusicDownloadClickListener downloads to, so a finished
        // download switches this row to the use button when it is bound again.
        final String filePath = AppUtils.getFolderPath("Ringtone") + title + ".mp3";
        File file = new File(filePath);

        // Both branches set every control, because a recycled holder may still show another row's
        // progress.
        if (file.exists()) {
            musicHolder.useButton.setVisibility(View.VISIBLE);
            musicHolder.progressBar.setVisibility(View.GONE);
            musicHolder.percentText.setVisibility(View.GONE);
            musicHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            musicHolder.useButton.setVisibility(View.GONE);
            musicHolder.progressBar.setVisibility(View.GONE);
            musicHolder.percentText.setVisibility(View.GONE);
            musicHolder.downloadIcon.setVisibility(View.VISIBLE);
        }

        musicHolder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDownloading) {
                    Toast.makeText(activity, "Please wait until another download is complete.", 0).show();
                    return;
                }
                // The intent is not started. setResult passes it, with musicPath, as RESULT_OK
                // data to whichever activity started this one for a result.
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                intent.putExtra("musicPath", filePath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        musicHolder.progressBar.setMax(100);
        musicHolder.progressBar.setProgress(0);
        // id is used as a drawable resource id. A value that is not one makes getDrawable throw
        // Resources.NotFoundException.
        musicHolder.thumbnail.setImageDrawable(activity.getResources().getDrawable(mediaInfo.id));
        // The File is captured at bind time, so the listener's exists check looks at this row's
        // path.
        musicHolder.mainLayout.setOnClickListener(new MusicDownloadClickListener(this, file, filePath, musicHolder, mediaInfo, title));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class MusicHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public LinearLayout mainLayout;
        public TextView percentText;
        public ProgressBar progressBar;
        public TextView titleText;
        public ImageView thumbnail;
        public ImageView useButton;

        public MusicHolder(View view) {
            super(view);
            this.downloadIcon = (ImageView) view.findViewById(R.id.imgDownload);
            this.thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            this.useButton = (ImageView) view.findViewById(R.id.imgUse);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.llMain);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.percentText = (TextView) view.findViewById(R.id.tvPercentage);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
