package app.media.helpers;

public final class AdMobInitListener implements c.h.b.c.a.x.c_2 {
    /**
     * It is stateless, so a single shared instance is passed to initialization.
     */
    public static final AdMobInitListener instance = new AdMobInitListener();

    @Override
    public final void a(c.h.b.c.a.x.b_2 status) {
        // The initialization status is not used.
    }
}
