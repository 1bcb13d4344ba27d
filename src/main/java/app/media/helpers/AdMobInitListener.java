/*
 * Stateless listener for the AdMob initialization call. One static instance serves every caller.
 */
package app.media.helpers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public static final AdMobInitListener instance = new AdMobInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The initialization status is not used.
    }
}
