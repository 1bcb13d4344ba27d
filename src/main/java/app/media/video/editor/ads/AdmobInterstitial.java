/*
 * Holds at most one loaded ad: load fills interstitialAd asynchronously, show takes and clears it,
 * and a dismissal starts the next load, so ads come one after another. The static instance is tied
 * to the application context, so it outlives the screens that show it.
 */
package app.media.video.editor.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.common.prefs.PrefsHelper;

/**
 * The app's one AdMob interstitial. getInstance creates it on first use and starts loading an ad
 * with the stored "ADMOBInterId" unit; show shows a loaded ad and loads the next one once it is
 * dismissed. With no loaded ad, show starts a new load and shows nothing.
 */
public class AdmobInterstitial
{
    public static AdmobInterstitial instance;

    /**
     * getInstance always passes the application context here, so keeping it does not hold on to a
     * screen.
     */
    public Context context;
    /**
     * null while a load runs, after a failed load and right after show; only a successful load
     * sets it.
     */
    public InterstitialAd interstitialAd;

    public static AdmobInterstitial getInstance(Context context)
    {
        // One for each application instance.
        if (instance == null || instance.context != context.getApplicationContext())
        {
            instance = new AdmobInterstitial(context.getApplicationContext());
        }
        return instance;
    }

    public AdmobInterstitial(Context context)
    {
        this.context = context;
        load();
    }

    public void load()
    {
        // The unit id is read on every load, so an id stored after creation takes effect on the
        // next load.
        InterstitialAd.load(context, PrefsHelper.getPrefs().getString("ADMOBInterId", ""), new AdRequest.Builder().build(), new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd ad)
            {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error)
            {
                interstitialAd = null;
            }
        });
    }

    public void show(Activity activity)
    {
        // With no ad ready, nothing is shown and this call only starts a new load; a later show
        // may find that ad.
        if (interstitialAd == null)
        {
            load();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
        {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                load();
            }
        });
        InterstitialAd ad = interstitialAd;
        // An ad shows once, so it is let go before it is shown.
        interstitialAd = null;
        ad.show(activity);
    }
}
