// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private boolean adLoaded;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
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

    /** Answers on the main looper after this call returns: loaded when a test gave an ad, else no fill. */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        final RewardedVideoAdListener adListener = ((Config) config).listener;
        final boolean fill = AudienceNetworkAds.hasTestFill();
        if (adListener != null) {
            listener = adListener;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adLoaded = fill;
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    adListener.onError(RewardedVideoAd.this, AdError.NO_FILL);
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

    /** Shows a loaded ad once: posts impression, video completed and closed. Returns false when none is loaded. */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        final RewardedVideoAdListener adListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                adListener.onLoggingImpression(RewardedVideoAd.this);
                adListener.onRewardedVideoCompleted();
                adListener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        adLoaded = false;
        listener = null;
    }

    public interface RewardedVideoLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface RewardedVideoAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener);

        @Override
        RewardedVideoLoadAdConfig build();
    }

    private static final class Config implements RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        Config(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    private static final class ConfigBuilder implements RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        @Override
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public RewardedVideoLoadAdConfig build() {
            return new Config(listener);
        }
    }
}
