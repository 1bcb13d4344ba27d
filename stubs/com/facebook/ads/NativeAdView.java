// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView extends LinearLayout {
    private NativeAdView(Context context) {
        super(context);
    }

    /** The template view of a loaded ad: its advertiser name, body text and call to action, top to bottom. */
    public static View render(Context context, NativeAd nativeAd) {
        NativeAdView view = new NativeAdView(context);
        view.setOrientation(LinearLayout.VERTICAL);
        String[] texts = {"Test advertiser", "Test ad body", "Open"};
        for (String text : texts) {
            TextView textView = new TextView(context);
            textView.setText(text);
            view.addView(textView);
        }
        return view;
    }
}
