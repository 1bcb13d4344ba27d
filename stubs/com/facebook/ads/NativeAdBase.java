// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean adLoaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new ConfigBuilder();
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Loads with the default config, which has no listener. */
    @Override
    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    /** Answers on the main looper after this call returns: media downloaded and loaded when a test gave an ad, else no fill. */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener adListener = ((Config) config).listener;
        final boolean fill = AudienceNetworkAds.hasTestFill();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adLoaded = fill;
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onMediaDownloaded(NativeAdBase.this);
                    adListener.onAdLoaded(NativeAdBase.this);
                } else {
                    adListener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return false;
    }

    public String getAdvertiserName() {
        return adLoaded ? "Test advertiser" : null;
    }

    public String getAdBodyText() {
        return adLoaded ? "Test ad body" : null;
    }

    public String getAdCallToAction() {
        return adLoaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return adLoaded;
    }

    public String getAdSocialContext() {
        return adLoaded ? "" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    @Override
    public void destroy() {
        adLoaded = false;
    }

    public interface NativeLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        @Override
        NativeLoadAdConfig build();
    }

    private static final class Config implements NativeLoadAdConfig {
        final NativeAdListener listener;

        Config(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    private static final class ConfigBuilder implements NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return new Config(listener);
        }
    }
}
