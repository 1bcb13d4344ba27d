/*
 * Wraps one SharedPreferences file, named after the package, and one shared Editor. Every setter
 * calls getPrefs first so that editor exists, puts one value and commits at once on the calling
 * thread. It also passes calls through to the ad SDKs: AdMob setup, the Audience Network
 * interstitial and native ads. The ads read their unit ids from these same preferences.
 */
package app.common.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.elvaZa.musically.mbitVideoMaster.etc.AppController;

import app.media.video.editor.ads.FacebookInterstitial;

/**
 * The app's stored settings: the content config JSON, the links and ad settings from the server
 * ("AdsType", "FBAppId", "FBNativeId" and the other unit ids written by the list handlers), the
 * rating state and the flags the screens keep. getPrefs opens the preferences of
 * AppController.instance on first use; AppController.onCreate calls it first, so prefs and editor
 * are set from then on.
 */
public class PrefsHelper
{
    /**
     * prefs, editor and app are always replaced together in getPrefs. Code that reads prefs or
     * editor directly needs a getPrefs call before it.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static AppController app;

    /**
     * Opens the preferences once for each application instance (a new AppController, as in a
     * fresh process, gets its own).
     */
    public static SharedPreferences getPrefs()
    {
        // prefs == null catches the first call. Comparing app with the current instance lets a new
        // AppController replace prefs and editor that are still held in the static fields.
        if (prefs == null || app != AppController.instance)
        {
            app = AppController.instance;
            prefs = AppController.instance.getSharedPreferences(AppController.instance.getPackageName(), Context.MODE_PRIVATE);
            // All setters share this one editor; each puts and commits at once, so no change waits
            // in it between calls.
            editor = prefs.edit();
        }
        return prefs;
    }

    /**
     * The stored ad network ("admob", "facebook" or "both"), or "" before the settings came.
     */
    public static String getAdType()
    {
        return getPrefs().getString("AdsType", "");
    }

    /**
     * The stored content config JSON, or "" before it came.
     */
    public static String getJsonData()
    {
        return getPrefs().getString("JsonData", "");
    }

    public static void setJsonData(String json)
    {
        // Called for its side effect: it makes sure editor is set before it is used.
        getPrefs();
        editor.putString("JsonData", json);
        editor.commit();
    }

    public static void setMoreApps(String link)
    {
        getPrefs();
        editor.putString("MoreApp", link);
        editor.commit();
    }

    public static void setPrivacyPolicy(String link)
    {
        getPrefs();
        editor.putString("PrivacyPolicy", link);
        editor.commit();
    }

    /**
     * The player's back-press count, 1 when none is stored.
     */
    public static int getRateCount()
    {
        return getPrefs().getInt("rateCount", 1);
    }

    /**
     * Takes any int key; RateCancelClickListener uses it to set rateCount back to 1.
     */
    public static void putInt(String key, int value)
    {
        getPrefs();
        editor.putInt(key, value);
        editor.commit();
    }

    public static String getFacebookAppId()
    {
        // Unlike the other getters, this returns null, not "", when no id is stored, so callers
        // have to check for null.
        return getPrefs().getString("FBAppId", null);
    }

    public static void initializeAdMob(Activity activity, OnInitializationCompleteListener listener)
    {
        // Passes straight to MobileAds; the listener is called once initialization completes.
        MobileAds.initialize(activity, listener);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration)
    {
        MobileAds.setRequestConfiguration(configuration);
    }

    public static void showFacebookInterstitial(Activity activity)
    {
        // Goes through the app-wide FacebookInterstitial, which shows a loaded ad or else starts a
        // new load.
        FacebookInterstitial.getInstance(activity).show();
    }

    /**
     * Loads an Audience Network native ad with the stored "FBNativeId" unit and, once it is
     * loaded, puts its rendered view into the layout. With no ad the layout stays empty.
     */
    public static void loadFacebookNativeAd(final Activity activity, final NativeAdLayout nativeAdLayout)
    {
        // The unit id is read on every call, so an id stored later is used by the next load.
        final NativeAd nativeAd = new NativeAd(activity, getPrefs().getString("FBNativeId", ""));
        NativeAdListener listener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Clearing the layout first means a repeated load into the same layout leaves only
                // the newest ad.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad)
            {
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        };
        // Loading is asynchronous: this returns at once, and onAdLoaded runs later.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build());
    }
}
