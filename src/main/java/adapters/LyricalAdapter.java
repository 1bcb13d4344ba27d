/*
 * Lists lyrical video entries, with a native ad slot at position 0, and lays out each entry as
 * either a link or a local item. getItemViewType makes position 0 the ad type and every other
 * position type 0. onCreateViewHolder inflates the matching holder and onBindViewHolder fills it.
 * Link entries read their images from thumbnails and lyricsImages at the same position, so those
 * lists must run parallel to items. tagInterval is shared state that binding both reads and
 * resets, so which rows show a tag depends on the order rows are bound.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

import app.video.editor.common.ads.AdHelper;
import app.sticker.listener.OnItemClickListener;
import app.sticker.model.SerializableEntry;
import app.common.shared.text.StringUtils;
import app.common.prefs.PrefsHelper;

public class LyricalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;

    /**
     * It must differ from 0 so that ad rows stay apart from entry rows in getItemViewType and
     * onCreateViewHolder.
     */
    public int adViewType = 1;
    public ArrayList<String> lyricsImages = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public ArrayList<SerializableEntry> items;
    public ArrayList<String> thumbnails = new ArrayList<>();
    public int tagInterval = 0;

    public LyricalAdapter(Activity activity, ArrayList<SerializableEntry> arrayList, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = arrayList;
        this.itemClickListener = onItemClickListener;

        // nextInt(4) gives 0 to 3, so the interval runs from 3 to 6.
        tagInterval = new Random().nextInt(4)+3;
    }

    /**
     * Holds both an AdMob container and a Facebook native ad layout; onBindViewHolder fills one of
     * them according to the configured ad type.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public FrameLayout adPlaceholder;
        public LinearLayout adContainer;
        public NativeAdLayout nativeAdView;

        public AdHolder(View view) {
            super(view);
            adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            adContainer = view.findViewById(R.id.container);
            nativeAdView = (NativeAdLayout) view.findViewById(R.id.native_ad_container);

        }
    }

    public class LyricsHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout, tagLayout;
        public ImageView lyricsImage, thumbnailImage;
        public TextView lyricsText, tagText, titleText;

        public LyricsHolder(View view) {
            super(view);

            this.lyricsImage = (ImageView) view.findViewById(R.id.imgLyrics);
            this.thumbnailImage = (ImageView) view.findViewById(R.id.imgThumbnail);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.llMain);
            this.tagLayout = (LinearLayout) view.findViewById(R.id.llTag);
            this.lyricsText = (TextView) view.findViewById(R.id.tvLyrics);
            this.tagText = (TextView) view.findViewById(R.id.tvTag);
            this.titleText = (TextView) view.findViewById(R.id.tvTitle);

            int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
            ViewGroup.LayoutParams layoutParams = this.mainLayout.getLayoutParams();
            layoutParams.width = widthPixels / 2;
            // The item takes half the screen width and 1/2.5 of its height, e.g. a 1080×2000 px
            // screen gives 540×800 px.
            this.mainLayout.getLayoutParams().height = (int) (heightPixels / 2.5);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            final LyricsHolder holder = (LyricsHolder) viewHolder;
            // Position 0 is always an ad row, so items.get(0) is never bound as an entry.
            SerializableEntry entry = this.items.get(position);
            // Entries whose value is a link show both the thumbnail and the lyrics image
            if (Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$").matcher(entry.value)
                    .find()) {
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(this.activity).load(this.thumbnails.get(position))
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.appicon_thumb));
                thumbnailRequest = thumbnailRequest.thumbnail(Glide.with(this.activity).load(R.drawable.place_holder));
                thumbnailRequest.into(holder.thumbnailImage);
                RequestBuilder<Drawable> lyricsRequest = Glide.with(this.activity).load(this.lyricsImages.get(position));
                lyricsRequest = lyricsRequest.thumbnail(Glide.with(this.activity).load(R.drawable.ic_box_transparent));
                lyricsRequest.into(holder.lyricsImage);
                // "%20" becomes a space in the title, and the lyrics text also turns underscores
                // into spaces, e.g. "My%20Song_Two" shows "My Song_Two" and "My Song Two".
                String title = entry.key.replaceAll("%20", " ");
                holder.titleText.setText(title);
                holder.lyricsText.setText(title.replaceAll("_", " "));
                // A recycled holder may come from a file entry, which hid both.
                holder.lyricsImage.setVisibility(View.VISIBLE);
                holder.lyricsText.setVisibility(View.VISIBLE);
                // Every tagInterval-th item gets a random animated tag
                int interval = this.tagInterval;
                // Position is tested against whichever interval is current. With interval 4,
                // position 3 is tagged, and a new interval of, say, 5 then matches positions 4, 9
                // and so on.
                if (position % interval == interval - 1) {
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    // One of three labels is chosen at random on each bind.
                    holder.tagText.setText((new String[]{"New", "Hot", "Trending"})[new Random().nextInt(3)]);
                    holder.tagText.startAnimation(AnimationUtils.loadAnimation(AppController.instance, R.anim.bounce_continue));
                    this.tagInterval = new Random().nextInt(4) + 3;
                } else {
                    holder.tagLayout.setVisibility(View.GONE);
                }
            } else {
                    // A non-link value is passed to Glide directly as the thumbnail source.
                    RequestBuilder<Drawable> thumbnailRequest = Glide.with(this.activity).load(entry.value)
                        .apply(new RequestOptions().centerCrop().placeholder(R.drawable.appicon_thumb));
                thumbnailRequest = thumbnailRequest.thumbnail(Glide.with(this.activity).load(R.drawable.place_holder));
                thumbnailRequest.into(holder.thumbnailImage);
                holder.titleText.setText(entry.key);
                // Hiding the lyrics and tag here stops a recycled link holder from showing stale
                // content.
                holder.lyricsImage.setVisibility(View.GONE);
                holder.lyricsText.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);
            }
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so it follows moves; it is
                    // RecyclerView.NO_POSITION while the holder is being removed.
                    LyricalAdapter.this.itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        } else if (viewType == this.adViewType) {
            try {
                // The ad type is compared case-insensitively: "admob" and "facebook" load one
                // network each, "both" picks by counter, and any other value leaves the slot
                // empty.
                if (PrefsHelper.getAdType().toLowerCase().equals("admob".toLowerCase())) {
                    AdHelper.loadAdmobNativeAd(this.activity, ((AdHolder) viewHolder).adContainer, false);
                }
                if (PrefsHelper.getAdType().toLowerCase().equals("facebook".toLowerCase())) {
                    PrefsHelper.loadFacebookNativeAd(this.activity, ((AdHolder) viewHolder).nativeAdView);
                }
                if (PrefsHelper.getAdType().toLowerCase().equals("both".toLowerCase())) {
                    // With "both", AdMob loads when adCounter equals adCounterStart and Facebook
                    // when it equals adInterval, each only if ads are enabled; other counter
                    // values load nothing.
                    if (AppController.adCounter == AppController.adCounterStart) {
                        if (AppController.instance.adsEnabled) {
                            AdHelper.loadAdmobNativeAd(this.activity, ((AdHolder) viewHolder).adContainer, false);
                        }
                    } else if (AppController.adCounter == AppController.adInterval && AppController.instance.adsEnabled) {
                        PrefsHelper.loadFacebookNativeAd(this.activity, ((AdHolder) viewHolder).nativeAdView);
                    }
                }
            } catch (Exception e) {
                // An exception while loading an ad is printed and swallowed, so binding continues.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return this.adViewType;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only type 0 and adViewType get a holder, and getItemViewType produces no other types.
        if (i == 0) {
            return new LyricsHolder(StringUtils.inflate(viewGroup, R.layout.item_lyrical_video, viewGroup, false));
        }
        if (i == this.adViewType) {
            return new AdHolder(StringUtils.inflate(viewGroup, R.layout.ads_linearlayout, viewGroup, false));
        }
        return null;
    }
}
