// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /** Test hook, not in the SDK: whether loads give an ad. */
    static boolean testFill;

    /**
     * Does nothing here; the SDK starts its initialization.
     */
    public static void initialize(Context context) {
    }

    /** Test hook, not in the SDK: true lets loads give an ad, false (the default) answers no fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }
}
