/*
 * Shows sticker images in a RecyclerView grid and, on a tap, downloads the tapped sticker to a
 * local folder and hands its saved path back to the calling activity. Each FolderItem's folderName
 * string serves both as the Glide image source for the cell and as the PRDownloader URL. A click
 * shows a progress dialog and starts the download. On completion it dismisses the dialog, sets a
 * RESULT_OK intent with the file path and finishes the activity. On error it only dismisses the
 * dialog.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

import app.sticker.model.FolderItem;
import app.common.shared.text.StringUtils;
import app.config.AppUtils;

import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Backing list, read by position in getItemCount and onBindViewHolder; a null list makes
     * getItemCount throw.
     */
    public ArrayList<FolderItem> items;
    public Activity activity;
    /**
     * Last result intent built by a finished download; it is replaced on each completed download.
     */
    public Intent result;

    /**
     * Binds the icon and outer layout of item_sticker and forces every cell to the same square
     * size when created.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public LinearLayout container;

        public StickerViewHolder(View itemView)
        {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgIcon);
            container = (LinearLayout) itemView.findViewById(R.id.llMain);

            // Integer division, so a 1080-pixel-wide display gives 540-pixel cells
            // and a 1081-wide one also gives 540.
            int parentWidth = itemView.getResources().getDisplayMetrics().widthPixels/2;

            // square cells, half the screen width
            container.getLayoutParams().width = parentWidth;
            container.getLayoutParams().height = parentWidth;
        }
    }

    public StickerAdapter(Activity activity, ArrayList<FolderItem> items)
    {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Every position reports type 0, so onCreateViewHolder always reaches its case 0 branch
        // and never returns null here.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;
        switch (viewType)
        {
            case 0:
                vh = new StickerViewHolder(StringUtils.inflate(parent, R.layout.item_sticker, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        StickerViewHolder itemViewHolder = (StickerViewHolder) holder;
        final FolderItem item = items.get(position);

        // The item's folderName is loaded as the image source, the same string later passed to
        // PRDownloader as the download URL.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(item.folderName);
        // fallback request with the default sticker image
        requestBuilder = requestBuilder
                .thumbnail(Glide.with(activity).load(R.drawable.ic_sticker_default));
        requestBuilder
                .into(itemViewHolder.icon);

        itemViewHolder.container.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AppUtils.showProgressDialog(activity);
                // The file name is the current time in milliseconds plus .png, so taps made in
                // different milliseconds write separate files rather than overwriting one.
                String filename = System.currentTimeMillis() + ".png";
                DownloadRequest downloadRequest = PRDownloader.download(item.folderName, AppUtils.getFolderPath(".Sticker"), filename).build();
                downloadRequest.setOnProgressListener(new OnProgressListener()
                {
                    @Override
                    public void onProgress(Progress progress)
                    {
                    }

                });
                // The listener runs after the download ends, so the dialog shown just above stays
                // up until one of these two callbacks runs.
                downloadRequest.start(new OnDownloadListener()
                {
                    @Override
                    public void onDownloadComplete()
                    {
                        AppUtils.progressDialog.dismiss();
                        result = new Intent(activity, VideoPreviewActivity.class);
                        // The extra is the .Sticker folder path followed directly by the
                        // timestamped file name, the same two parts the download was given.
                        result.putExtra("stickerPath", AppUtils.getFolderPath(".Sticker") + filename);
                        activity.setResult(Activity.RESULT_OK, result);
                        // Finishing the activity here delivers the RESULT_OK intent to whichever
                        // activity started this one for a result.
                        activity.finish();
                    }

                    @Override
                    public void onError(Error error)
                    {
                        // On failure no result is set and the activity stays open, so the user can
                        // tap again.
                        AppUtils.progressDialog.dismiss();
                    }
                });
            }
        });
    }
}
