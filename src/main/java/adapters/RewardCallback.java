/*
 * Ties one AdMob rewarded show to a frame choice: it keeps the adapter, position and URL, drops
 * the used ad once shown, and on dismissal passes the position and URL to finishWithFrame.
 */
package adapters;

import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardCallback extends FullScreenContentCallback {
    public final FrameAdapter owner;
    public final int position;
    public final String frameUrl;

    // Releases the used rewarded ad
    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.adMobRewardedAd = null;
    }

    public RewardCallback(FrameAdapter owner, int position, String frameUrl) {
        this.owner = owner;
        this.position = position;
        this.frameUrl = frameUrl;
    }

    // Continues with the selected frame
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.finishWithFrame(position, frameUrl);
    }
}
