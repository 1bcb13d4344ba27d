/*
 * Shows a shuffled list of downloadable tracks in a RecyclerView, with an ad row at every fifth
 * position. onBindViewHolder fills a track row from its MediaInfo and checks whether the track's
 * mp3 is already in the Ringtone folder. If it is, the row shows a play icon and a tap opens the
 * image picker; otherwise it shows a download button handled by MixedDownloadClickListener. That
 * listener and its progress and done listeners share this adapter's isDownloading flag and items
 * list, and bind the row again when the download ends. Ad rows load an AdMob or Facebook native
 * ad, chosen by the saved ad type.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.SplashActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import app.common.shared.text.StringUtils;
import app.common.prefs.PrefsHelper;
import app.video.editor.common.ads.AdHelper;
import app.sticker.model.MediaInfo;
import app.config.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.regex.Pattern;

public class MixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the Glide context, the toast context and the activity that starts the image picker,
     * so picker results come back to it.
     */
    public Activity activity;
    /**
     * Shared by every row. While true, all download clicks in this adapter are refused.
     * MixedDownloadDoneListener sets it back to false when the download completes or fails.
     */
    public boolean isDownloading;
    /**
     * View type for ad rows. Track rows use 0, so this must stay different from 0 for
     * onCreateViewHolder to tell them apart.
     */
    public int adViewType;
    /**
     * The same list the caller passed in, after shuffling. The download listeners look items up in
     * it with indexOf to find their row.
     */
    public ArrayList<MediaInfo> items;

    public MixedAdapter (Activity activity, ArrayList<MediaInfo> items) {
        this.isDownloading = false;
        this.adViewType = 1;
        this.activity = activity;
        // Shuffles in place, so the caller's list is reordered too, and the order stays fixed for
        // this adapter's life.
        Collections.shuffle(items);
        this.items = items;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i) {
        int viewType = getItemViewType(i);
        String allNumbers;
        String filePath;
        if (viewType == 0) {
            String title;
            final MixedItemHolder holder = (MixedItemHolder) viewholder;
            final MediaInfo item = items.get(i);
            // Turns %20 into spaces, so "My%20Song" becomes "My Song". This title is both the
            // shown text and the mp3 file name.
            title = item.name.replaceAll("%20", " ");
            if (Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$").matcher(item.path).find()) {
                RequestBuilder<Drawable> request;
                try {
                    if (item.type.isEmpty() || item.type.equals("")) {
                        // no own thumbnail: pick a random image from the shared list
                        double randomValue = Math.random();
                        // Scales Math.random(), which is in [0, 1), to a valid index. With 8
                        // images, 0.63 gives 5.04, floored to 5, so the index stays in 0 to 7.
                        double count = AppController.imageItems.size();
                        randomValue *= count;
                        int index = (int) Math.floor(randomValue);
                        // centerCrop fills the ImageView, and the app icon shows until the image
                        // arrives.
                        request = Glide.with(activity).load(AppController.imageItems.get(index)).apply(new RequestOptions().centerCrop().placeholder(R.drawable.appicon_small_190));
                        // The place_holder drawable loads as a parallel thumbnail request and is
                        // shown if it is ready before the full image.
                        request = request.thumbnail(Glide.with(activity).load(R.drawable.place_holder));
                        request.into(holder.thumbnail);
                    } else {
                        request = Glide.with(activity).load(item.type).apply(new RequestOptions().centerCrop().placeholder(R.drawable.appicon_small_190));
                        request = request.thumbnail(Glide.with(activity).load(R.drawable.place_holder));
                        request.into(holder.thumbnail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    request = Glide.with(activity).load(R.drawable.place_holder).apply(new RequestOptions().centerCrop().placeholder(R.drawable.appicon_small_190));
                    request = request.thumbnail(Glide.with(activity).load(R.drawable.place_holder));
                    request.into(holder.thumbnail);
                }
                holder.titleText.setText(title);
                // uri is shown as a tag label, and an empty uri hides the tag.
                if (item.uri.equals("") || item.uri.isEmpty()) {
                    holder.tagLayout.setVisibility(8);
                } else {
                    holder.tagLayout.setVisibility(0);
                    holder.tagText.setText(item.uri);
                    holder.tagText.startAnimation(AnimationUtils.loadAnimation(AppController.instance, R.anim.bounce_continue));
                }
                // nextInt(990) gives 0 to 989, so the shown counts run from 10 to 999. New numbers
                // are drawn on every bind.
                allNumbers = StringUtils.newBuilder("").append(new Random().nextInt(990) + 10).toString();
                holder.likeText.setText(allNumbers);
                allNumbers = StringUtils.newBuilder("").append(new Random().nextInt(990) + 10).toString();
                holder.downloadText.setText(allNumbers);
            }
            // Built outside the address check, so every track row picks play or download by
            // whether this file exists. MixedDownloadClickListener saves to the same folder as
            // title plus .mp3.
            filePath = AppUtils.getFolderPath("Ringtone") + title + ".mp3";
            if (new File(filePath).exists()) {
                // 8 and 0 are View.GONE and View.VISIBLE.
                holder.playIcon.setVisibility(0);
                holder.downloadLayout.setVisibility(8);
            } else {
                // Resets the progress views too, since a recycled holder may still show another
                // row's download.
                holder.playIcon.setVisibility(8);
                holder.downloadLayout.setVisibility(0);
                holder.downloadIcon.setVisibility(0);
                holder.progressBar.setVisibility(8);
                holder.percentText.setVisibility(8);
            }
            // A new listener on each bind, so it always holds this row's holder, item and title.
            holder.downloadLayout.setOnClickListener(new MixedDownloadClickListener(this, holder, item, title));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // songPath is set on every tap, but the picker opens only when the play icon
                    // shows, that is, when the mp3 exists.
                    SplashActivity.songPath = filePath;
                    if (holder.playIcon.getVisibility() == 0) {
                        activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 27);
                    }
                }
            });
        } else if (viewType == this.adViewType) {
            // Any exception while loading an ad is printed, and the row is left as inflated.
            try {
                AdHolder adHolder = (AdHolder) viewholder;
                // The three checks are independent. For "both", AdMob loads when adCounter equals
                // adCounterStart and Facebook loads when it equals adInterval, each only if ads
                // are enabled; any other counter value loads nothing.
                if (PrefsHelper.getAdType().toLowerCase().equals("admob".toLowerCase()))
                    AdHelper.loadAdmobNativeAd(this.activity, adHolder.adContainer, false);
                if (PrefsHelper.getAdType().toLowerCase().equals("facebook".toLowerCase()))
                    PrefsHelper.loadFacebookNativeAd(this.activity, adHolder.nativeAdView);
                if (PrefsHelper.getAdType().toLowerCase().equals("both".toLowerCase()))
                    if (AppController.adCounter == AppController.adCounterStart) {
                        if (AppController.instance.adsEnabled)
                            AdHelper.loadAdmobNativeAd(this.activity, adHolder.adContainer, false);
                    } else if (AppController.adCounter == AppController.adInterval) {
                        if (AppController.instance.adsEnabled)
                            PrefsHelper.loadFacebookNativeAd(this.activity, adHolder.nativeAdView);
                    }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 0 inflates a track row and adViewType inflates an ad row. getItemViewType returns
        // only these two.
        if (i == 0) {
            return new MixedItemHolder(StringUtils.inflate(viewGroup, R.layout.item_mp3, viewGroup, false));
        }
        if (i == this.adViewType) {
            return new AdHolder(StringUtils.inflate(viewGroup, R.layout.ads_linearlayout, viewGroup, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    // every fifth row is an ad slot
    @Override
    public int getItemViewType(int i) {
        // Positions 4, 9, 14 and so on get adViewType; all others are track rows.
        return i % 5 == 4 ? this.adViewType : 0;
    }

    /**
     * Holds the views of one item_mp3 row. Binding and the download listeners toggle their
     * visibility and progress.
     */
    public class MixedItemHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public LinearLayout tagLayout;
        public TextView likeText;
        public TextView percentText;
        public ImageView playIcon;
        public ProgressBar progressBar;
        public TextView titleText;
        public RelativeLayout downloadLayout;
        public TextView downloadText;
        public ImageView thumbnail;
        public TextView tagText;

        public MixedItemHolder(View view) {
            super(view);
            downloadIcon = view.findViewById(R.id.imgDownload);
            playIcon = view.findViewById(R.id.imgPlay);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            tagLayout = view.findViewById(R.id.llTag);
            progressBar = view.findViewById(R.id.progressBar);
            downloadLayout = view.findViewById(R.id.rlDownload);
            downloadText = view.findViewById(R.id.tvDownload);
            likeText = view.findViewById(R.id.tvLike);
            percentText = view.findViewById(R.id.tvPercentage);
            tagText = view.findViewById(R.id.tvTag);
            titleText = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * adContainer receives AdMob native ads and nativeAdView receives Facebook native ads.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public FrameLayout adPlaceholder;
        public LinearLayout adContainer;
        public NativeAdLayout nativeAdView;

        public AdHolder(View itemView) {
            super(itemView);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            adContainer = itemView.findViewById(R.id.container);
            nativeAdView = itemView.findViewById(R.id.native_ad_container);
        }
    }
    
}
