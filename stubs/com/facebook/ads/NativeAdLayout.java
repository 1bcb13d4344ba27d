// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    /** The one a layout inflates. */
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
