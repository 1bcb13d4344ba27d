package adapters;

import c.h.b.c.g.a.fk;

/**
 * The adapter argument is not kept.
 */
public class RewardListener implements c.h.b.c.a.p {

    public RewardListener(FrameAdapter frameAdapter) {
    }

    @Override
    public void a(c.h.b.c.a.e0.a_2 rewardItem) {
        // Assumes the reward item is an fk; any other type throws ClassCastException.
        fk reward = (fk) rewardItem;
        reward.a();
        reward.b();
    }
}
