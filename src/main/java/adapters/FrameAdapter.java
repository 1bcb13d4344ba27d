/*
 * Runs a rewarded-video flow that ends by returning a chosen frame to the calling activity, and
 * binds frame thumbnails in a list. loadRewardedAd fetches an ad from the network named by
 * AppController.adNetwork and, once it loads, calls the static showRewardedAd. When the ad ends
 * (AdMob dismissal or Facebook close), finishWithFrame puts "framePath" into resultIntent and
 * finishes the activity. facebookRewardedAd and adMobRewardedAd hold the current ad between these
 * steps, and each load and show replaces or clears them.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.elvaZa.musically.mbitVideoMaster.R;
import com.elvaZa.musically.mbitVideoMaster.activity.VideoPreviewActivity;
import com.elvaZa.musically.mbitVideoMaster.etc.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

import app.sticker.model.TitledText;
import app.common.shared.text.StringUtils;
import app.common.prefs.PrefsHelper;
import app.config.AppUtils;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shows the ad that the last load stored for the configured network. On AdMob, a stored ad
     * gets a RewardCallback, which clears the field when the ad shows and calls finishWithFrame
     * when it is dismissed. With no stored ad, the AdMob path only toasts and does not reload. On
     * Facebook, a missing, unloaded or invalidated ad toasts and starts a fresh load, and that
     * load's onAdLoaded calls back here to show it.
     */
    public static void showRewardedAd(final FrameAdapter frameAdapter, final int position, final String frameUrl) {
        String message;

        // Any value other than "admob" takes the Facebook path.
        if (AppController.adNetwork.equals("admob")) {

            RewardedAd adMobAd = frameAdapter.adMobRewardedAd;
            if (adMobAd != null) {
                adMobAd.setFullScreenContentCallback(new RewardCallback(frameAdapter, position, frameUrl));
                adMobAd.show(frameAdapter.activity, new RewardListener(frameAdapter));
            } else {
                Toast.makeText(frameAdapter.activity, "Video Ads failed to load. Try Again Later!!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            RewardedVideoAd rewardedVideoAd = frameAdapter.facebookRewardedAd;
            if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) {
                message = "Video Ads failed to load. Try Again Later!!";
            } else {
                if (!frameAdapter.facebookRewardedAd.isAdInvalidated()) {
                    frameAdapter.facebookRewardedAd.show();

                    return;
                }
                message = "Try Again Later!!!";
            }
            Toast.makeText(frameAdapter.activity, message, Toast.LENGTH_SHORT).show();
            frameAdapter.loadRewardedAd(position, frameUrl);
        }
    }

    

    public class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout llPremium, mainLayout;

        public FrameHolder(View view) {
            super(view);

            llPremium = view.findViewById(R.id.llPremium);
            icon = view.findViewById(R.id.imgIcon);
            mainLayout = view.findViewById(R.id.llMain);

            int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();

            // Each item takes half the screen width, e.g. a 1080 px wide display gives 540 px
            // items.
            layoutParams.width = widthPixels / 2;

        }
    }

    public Activity activity;
    public ArrayList<TitledText> frames;
    /**
     * Holds the result of the latest finishWithFrame call and is reassigned on each call.
     */
    public Intent resultIntent;
    /**
     * Only one ad per network is kept: loadRewardedAd replaces it, and RewardCallback nulls the
     * AdMob one once it has shown.
     */
    public RewardedVideoAd facebookRewardedAd;
    public RewardedAd adMobRewardedAd;
    public FrameAdapter(Activity activity, ArrayList<TitledText> arrayList) {
        this.activity = activity;
        this.frames = arrayList;
    }

    @Override
    public int getItemCount() {
        // frames must be non-null, since its size is read directly.
        return this.frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so onCreateViewHolder always inflates item_frame.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final FrameHolder holder = (FrameHolder) viewHolder;
        final TitledText titledText = this.frames.get(position);
        // Glide loads the frame image from the entry's title and shows ic_frame_default until it
        // arrives.
        RequestBuilder<Drawable> request = Glide.with(this.activity).load(titledText.title);
        request = request.thumbnail(Glide.with(this.activity).load(R.drawable.ic_frame_default));
        request.into(holder.icon);

        // The premium badge is hidden for the first two frames
        if (position == 0 || position == 1) {
            holder.llPremium.setVisibility(View.GONE);
        } else {
            holder.llPremium.setVisibility(View.VISIBLE);
        }

        // The listener keeps the position and entry from bind time, so list changes without a
        // rebind leave it with the old position.
        holder.mainLayout.setOnClickListener(new UnlockClickListener(this, position, titledText));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            return null;
        }
        return new FrameHolder(StringUtils.inflate(viewGroup, R.layout.item_frame, viewGroup, false));
    }

    /**
     * Shows the progress dialog, then loads a new rewarded ad on the configured network. Every
     * callback that ends the load dismisses that dialog. A successful load shows the ad at once
     * through showRewardedAd, with the same position and URL. Ad unit ids are read from
     * preferences under "ADMOBRewardId" and "FBRewardId".
     */
    public final void loadRewardedAd(final int position, final String frameUrl) {
        AppUtils.showProgressDialog(activity);
        if (AppController.adNetwork.equals("admob")) {
            PrefsHelper.initializeAdMob(activity, NoOpRewardListener.INSTANCE);
            AdRequest adRequest = new AdRequest.Builder().build();
            String adMobId = PrefsHelper.prefs.getString("ADMOBRewardId", "");
            RewardedAd.load(activity, adMobId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {

                    AppUtils.progressDialog.dismiss();
                    // With the field cleared, a later showRewardedAd toasts instead of showing an
                    // old ad.
                    adMobRewardedAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    // The ad is stored before showing because showRewardedAd reads it from this
                    // field, not from the callback argument.
                    adMobRewardedAd = rewardedAd;

                    AppUtils.progressDialog.dismiss();
                    FrameAdapter.showRewardedAd(FrameAdapter.this, position, frameUrl);
                }
            });
        } else {
            // The ad of an earlier load (closed or failed) is released before it is replaced.
            if (this.facebookRewardedAd != null) {
                this.facebookRewardedAd.destroy();
            }
            this.facebookRewardedAd = new RewardedVideoAd(activity, PrefsHelper.prefs.getString("FBRewardId", ""));
            this.facebookRewardedAd.loadAd( this.facebookRewardedAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AppUtils.progressDialog.dismiss();
                    FrameAdapter.showRewardedAd(FrameAdapter.this, position, frameUrl);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // As on the AdMob path, a failed load only closes the dialog: the frame stays
                    // locked until the user asks again.
                    AppUtils.progressDialog.dismiss();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onRewardedVideoClosed() {
                    FrameAdapter.this.loadRewardedAd(position, frameUrl);
                    // Closing the video applies the frame through finishWithFrame.
                    finishWithFrame(position, frameUrl);
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            }).build());
        }
    }

    /**
     * Returns the chosen frame to the caller as "framePath" with RESULT_OK and finishes the
     * activity. Position 0 returns at once. Any other position first downloads frameUrl into the
     * ".Temp" folder as Frame.png, then returns that folder path joined with the file name.
     */
    public void finishWithFrame(int position, String frameUrl) {

        // Position 0 stands for "no frame"
        if (position == 0) {
            resultIntent = new Intent(this.activity, VideoPreviewActivity.class);
            resultIntent.putExtra("framePath", "None");
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
            this.activity.finish();
        } else {

            AppUtils.showProgressDialog(this.activity);
            String tempDir = AppUtils.getFolderPath(".Temp");
            // Because the file name is fixed, every chosen frame is written to the same Frame.png.
            DownloadRequest downloadRequest = PRDownloader.download(frameUrl, tempDir, "Frame.png").build();
            downloadRequest.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                }
            });
            downloadRequest.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    AppUtils.progressDialog.dismiss();
                    resultIntent = new Intent(activity, VideoPreviewActivity.class);
                    resultIntent.putExtra("framePath", AppUtils.getFolderPath(".Temp")+"Frame.png");
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                }

                @Override
                public void onError(Error error) {
                    // A failed download only closes the dialog: no result is set and the activity
                    // stays open.
                    AppUtils.progressDialog.dismiss();
                }
            });
        }
    }
}
