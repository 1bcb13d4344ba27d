// Stand-in for the Audience Network SDK: no ad unless a test calls AudienceNetworkAds.setTestFill(true).
package com.facebook.ads;

public interface Ad {
}
