// Stand-in for the AdMob SDK: no ad unless a test calls MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener) {
        this.nativeAdLoadedListener = nativeAdLoadedListener;
    }

    /** Answers on the main looper after this call returns: a native ad when a test gave one, else nothing (no AdListener is set). */
    public void loadAd(AdRequest adRequest) {
        if (MobileAds.testFill && nativeAdLoadedListener != null) {
            MobileAds.post(() -> nativeAdLoadedListener.onNativeAdLoaded(new NativeAd() {
            }));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdLoadedListener);
        }
    }
}
