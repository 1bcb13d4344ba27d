// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** Answers on the main looper after this call returns: media downloaded and loaded when a test gave an ad, else no fill. */
    public void loadAd(NativeLoadAdConfig config) {
        final AdListener adListener = ((LoadConfig) config).listener;
        ((LoadConfig) config).answer(this, fill -> {
            if (fill && adListener != null) {
                ((NativeAdListener) adListener).onMediaDownloaded(this);
            }
        });
    }

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }
}
