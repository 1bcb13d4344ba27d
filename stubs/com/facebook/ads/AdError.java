// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    public String getErrorMessage() {
        return "No fill";
    }
}
