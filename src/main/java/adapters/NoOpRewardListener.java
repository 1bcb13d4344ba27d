/*
 * Supplies one shared Mobile Ads initialization listener that ignores the reported status, so
 * initialization can be started without handling its result.
 */
package adapters;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Initialization listener that ignores the initialization status
public final class NoOpRewardListener implements OnInitializationCompleteListener {
   public static final NoOpRewardListener INSTANCE = new NoOpRewardListener();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {}
}
