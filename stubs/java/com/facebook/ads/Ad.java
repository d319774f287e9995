// Stand-in for com.facebook.ads.Ad (Audience Network is not served here).
package com.facebook.ads;

/**
 * The library's Ad also declares loadAd and destroy.
 */
public interface Ad {
    String getPlacementId();
}
