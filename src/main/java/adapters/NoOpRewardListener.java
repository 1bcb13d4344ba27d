package adapters;

// Reward listener that ignores the earned reward
public final class NoOpRewardListener implements c.h.b.c.a.x.c_2 {
   /**
    * The listener holds no state, so this one shared instance serves every caller.
    */
   public static final NoOpRewardListener INSTANCE = new NoOpRewardListener();

   @Override
   public final void a(c.h.b.c.a.x.b_2 reward) {}
}
