// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Not in the SDK: the load config (and its builder) of every ad class here; it holds the listener a load answers. */
final class LoadConfig implements InterstitialAd.InterstitialAdLoadConfigBuilder, InterstitialAd.InterstitialLoadAdConfig,
        RewardedVideoAd.RewardedVideoAdLoadConfigBuilder, RewardedVideoAd.RewardedVideoLoadAdConfig,
        NativeAd.NativeAdLoadConfigBuilder, NativeAd.NativeLoadAdConfig {
    AdListener listener;

    @Override
    public LoadConfig withAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig withAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig build() {
        return this;
    }

    /** Answers the load of ad on the main looper after this call returns: answered hears whether a test gave an ad, then the listener hears loaded or no fill. */
    void answer(final Ad ad, final Consumer<Boolean> answered) {
        final AdListener adListener = listener;
        // Fill comes from the test hook, not from a network request as in the SDK, and is read
        // when the load is made.
        final boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            answered.accept(fill);
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded(ad);
            } else {
                adListener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
