/*
 * Lists ringtones from ImageFolder entries, where imagePath holds the title and folderName holds
 * the download address used by RingtoneDownloadClickListener. Each row shows the use button if
 * title plus .mp3 exists in the Ringtone folder, and the download icon otherwise. The use button
 * opens RingtonePlayerActivity on that file without finishing this activity. A row tap goes to
 * RingtoneDownloadClickListener with the row's position. The isDownloading flag is shared by all
 * rows and blocks both actions while a download runs.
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
import com.elvaZa.musically.mbitVideoMaster.activity.RingtonePlayerActivity;

import app.common.shared.text.StringUtils;
import app.sticker.model.ImageFolder;
import app.config.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class RingtoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Set by RingtoneDownloadClickListener and cleared by RingtoneDownloadDoneListener when the
     * download completes or fails.
     */
    public boolean isDownloading = false;
    public ArrayList<ImageFolder> items;
    

    public RingtoneAdapter(Activity activity, ArrayList<ImageFolder> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses type 0, the only type onCreateViewHolder builds.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new RingtoneHolder(StringUtils.inflate(viewGroup, R.layout.item_ringtone, viewGroup, false));
        }
        return null;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        final RingtoneHolder ringtoneHolder = (RingtoneHolder) viewholder;
        ImageFolder imageFolder = this.items.get(i);
        // %20 becomes a space, so "Bell%20Tone" gives the title "Bell Tone" and the file "Bell
        // Tone.mp3".
        String title = imageFolder.imagePath.replaceAll("%20", " ");
        ringtoneHolder.titleText.setText(title);
        // Must match the folder and name that RingtoneDownloadClickListener downloads to, so
        // finished ringtones switch to the use button.
        final String filePath = AppUtils.getFolderPath("Ringtone") + title + ".mp3";
        // Every view's visibility is set in both branches, so a recycled holder drops another
        // row's state.
        if (new File(filePath).exists()) {
            ringtoneHolder.useButton.setVisibility(View.VISIBLE);
            ringtoneHolder.progressBar.setVisibility(View.GONE);
            ringtoneHolder.percentText.setVisibility(View.GONE);
            ringtoneHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            ringtoneHolder.useButton.setVisibility(View.GONE);
            ringtoneHolder.progressBar.setVisibility(View.GONE);
            ringtoneHolder.percentText.setVisibility(View.GONE);
            ringtoneHolder.downloadIcon.setVisibility(View.VISIBLE);
        }
        ringtoneHolder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDownloading) {
                    Toast.makeText(activity, "Please wait until another download is complete.", 0).show();
                    return;
                }
                // Opens the player with the file path under ringtonePath. This list stays open
                // underneath.
                Intent intent = new Intent(activity, RingtonePlayerActivity.class);
                intent.putExtra("ringtonePath", filePath);
                activity.startActivity(intent);
            }
        });
        // Resets the bar for a recycled holder. Progress is sent as 0 to 100.
        ringtoneHolder.progressBar.setMax(100);
        ringtoneHolder.progressBar.setProgress(0);
        // Only the position is passed. The listener reads the item again at tap time.
        ringtoneHolder.mainLayout.setOnClickListener(new RingtoneDownloadClickListener(this, i, ringtoneHolder));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class RingtoneHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public LinearLayout mainLayout;
        public TextView percentText;
        public ProgressBar progressBar;
        public TextView titleText;
        public ImageView useButton;

        public RingtoneHolder(View view) {
            super(view);
            this.downloadIcon = (ImageView) view.findViewById(R.id.imgDownload);
            this.useButton = (ImageView) view.findViewById(R.id.imgUse);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.llMain);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            this.percentText = (TextView) view.findViewById(R.id.tvPercentage);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        }
    }
}
