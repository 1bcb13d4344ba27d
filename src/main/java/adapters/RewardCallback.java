package adapters;

/**
 * Carries the tapped position and frame URL so that the ad outcome finishes with the chosen frame.
 */
public class RewardCallback extends c.h.b.c.a.l {
    public final FrameAdapter owner;
    public final int position;
    public final String framePath;

    // Releases the used rewarded ad
    @Override
    public void c() {
        this.owner.adMobRewardedAd = null;
    }

    public RewardCallback(FrameAdapter owner, int position, String framePath) {
        this.owner = owner;
        this.position = position;
        this.framePath = framePath;
    }

    // Continues with the selected frame
    @Override
    public void a() {
        owner.finishWithFrame(position, framePath);
    }
}
