// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Not in the SDK: what InterstitialAd and RewardedVideoAd share. A load keeps its listener; a loaded ad shows once. */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private boolean adLoaded;
    private L listener;

    /** Answers on the main looper after this call returns: loaded when a test gave an ad, else no fill. */
    @SuppressWarnings("unchecked")
    void load(Object config) {
        LoadConfig loadConfig = (LoadConfig) config;
        if (loadConfig.listener != null) {
            listener = (L) loadConfig.listener;
        }
        loadConfig.answer(this, fill -> adLoaded = fill);
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * Always false here; in the SDK it turns true once a loaded ad has expired and must be loaded
     * again.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Shows a loaded ad once: posts the listener's show callbacks. Returns false when none is loaded. */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        final L adListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                shown(adListener);
            }
        });
        return true;
    }

    /** Releases the ad: it is no longer loaded and keeps no listener. */
    public void destroy() {
        adLoaded = false;
        listener = null;
    }

    /** The callbacks of a shown ad, in the SDK's order. */
    abstract void shown(L adListener);
}
