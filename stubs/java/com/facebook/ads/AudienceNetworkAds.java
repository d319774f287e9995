// Stand-in for com.facebook.ads.AudienceNetworkAds (Audience Network is not served here):
// initialising does nothing; the ad stand-ins never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
