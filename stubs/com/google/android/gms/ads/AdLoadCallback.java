// Stand-in for the AdMob SDK: no ad unless a test calls MobileAds.setTestFill(true).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
