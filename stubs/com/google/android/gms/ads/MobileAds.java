// Stand-in for the AdMob SDK: no ad unless a test calls MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Test hook, not in the SDK: whether loads give an ad. */
    static boolean testFill;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Posted at once with an empty status, whereas the SDK answers only after its adapters
            // have started and reports each one's state.
            post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }

    /**
     * Ignored here, whereas the SDK keeps the configuration, such as test device IDs, for later
     * requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Test hook, not in the SDK: true lets loads give an ad, false (the default) answers no fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Stand-in helper, not in the SDK: answers a load on the main looper after this call returns: the ad when a test gave one, else no fill. */
    public static <AdT> void answerLoad(final AdLoadCallback<AdT> callback, final AdT ad) {
        final boolean fill = testFill;
        post(() -> {
            if (fill) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** Stand-in helper, not in the SDK: posts the callbacks of a full-screen ad shown: shown, then earned (the reward, if any), then dismissed. */
    public static void postShow(final FullScreenContentCallback callback, final Runnable earned) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (earned != null) {
                earned.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
