/*
 * Unlike the AdMob interstitial, it is its own listener and makes a new InterstitialAd on every
 * load, so interstitialAd is never null after construction. Instead of checking for null, show
 * asks the SDK whether the ad is loaded and still valid. Like the AdMob one, getInstance keeps one
 * for each application context.
 */
package app.media.video.editor.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.common.prefs.PrefsHelper;

/**
 * The app's one Audience Network interstitial. getInstance creates it on first use and starts
 * loading an ad with the stored "FBInterId" unit; show shows a loaded ad, and the next one is
 * loaded once it is dismissed. With no loaded ad, show starts a new load and shows nothing.
 */
public class FacebookInterstitial implements InterstitialAdListener
{
    public static FacebookInterstitial instance;

    public Context context;
    /**
     * Replaced on every load; show and the dismissal callback act on whichever ad is current.
     */
    public InterstitialAd interstitialAd;

    public static FacebookInterstitial getInstance(Context context)
    {
        // One for each application instance.
        if (instance == null || instance.context != context.getApplicationContext())
        {
            instance = new FacebookInterstitial(context.getApplicationContext());
        }
        return instance;
    }

    public FacebookInterstitial(Context context)
    {
        this.context = context;
        load();
    }

    /**
     * Each load takes a new ad with the unit id stored now, as the settings may have come since.
     */
    public void load()
    {
        interstitialAd = new InterstitialAd(context, PrefsHelper.getPrefs().getString("FBInterId", ""));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    public void show()
    {
        // isAdInvalidated is true once a loaded ad has expired or can no longer be used; such an
        // ad is dropped by loading a new one.
        if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated())
        {
            interstitialAd.show();
        }
        else
        {
            load();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // A dismissed ad cannot be shown again, so the next one is loaded here.
        load();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
