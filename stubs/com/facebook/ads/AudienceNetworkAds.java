// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;
    private static boolean testFill;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /** Test hook, not in the SDK: true lets loads give an ad, false (the default) answers no fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook, not in the SDK: whether loads give an ad. */
    public static boolean hasTestFill() {
        return testFill;
    }
}
