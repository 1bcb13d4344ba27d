/*
 * Builds AdMob native ad views in code, not from a layout, and forwards interstitial requests to
 * the shared AdmobInterstitial. Both read their unit ids from PrefsHelper at call time.
 */
package app.video.editor.common.ads;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.common.prefs.PrefsHelper;
import app.media.video.editor.ads.AdmobInterstitial;

/**
 * AdMob helpers for the screens: native ads into a container and the interstitial.
 */
public class AdHelper
{
    /**
     * Loads an AdMob native ad with the stored "ADMOBNativeId" unit and, once it is loaded, puts
     * it into the container as a native ad view: the headline, then the body unless isBanner (the
     * small banner form of the exit dialog), then the call to action. With no ad the container
     * stays as it is.
     */
    public static void loadAdmobNativeAd(final Activity activity, final LinearLayout container, final boolean isBanner)
    {
        // Every call makes a new loader, so each call requests its own ad with the id stored at
        // that moment.
        AdLoader.Builder builder = new AdLoader.Builder(activity, PrefsHelper.getPrefs().getString("ADMOBNativeId", ""));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
        {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd)
            {
                NativeAdView adView = new NativeAdView(activity);
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);

                TextView headline = new TextView(activity);
                headline.setText(nativeAd.getHeadline());
                content.addView(headline);
                // Registering each asset view with the NativeAdView lets the SDK track it; the
                // call-to-action button is registered the same way below.
                adView.setHeadlineView(headline);

                if (!isBanner)
                {
                    TextView body = new TextView(activity);
                    body.setText(nativeAd.getBody());
                    content.addView(body);
                    adView.setBodyView(body);
                }

                Button callToAction = new Button(activity);
                callToAction.setText(nativeAd.getCallToAction());
                content.addView(callToAction);
                adView.setCallToActionView(callToAction);

                adView.addView(content);
                // setNativeAd comes after all asset views are registered, so the SDK knows them
                // when it binds the ad.
                adView.setNativeAd(nativeAd);
                // Clearing the container first leaves only this ad in it, whatever was there
                // before.
                container.removeAllViews();
                container.addView(adView);
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the AdMob interstitial when one is loaded.
     */
    public static void showAd(Activity activity)
    {
        // The activity serves twice: getInstance takes its application context, and show needs the
        // activity to show the ad over.
        AdmobInterstitial.getInstance(activity).show(activity);
    }
}
