// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads is not served here):
// initialising does nothing; the ad stand-ins never fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
