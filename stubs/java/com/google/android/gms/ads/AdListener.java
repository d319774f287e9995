// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads is not served here): the
// callbacks of an interstitial, each doing nothing unless overridden.
package com.google.android.gms.ads;

/**
 * The library's AdListener also has further callbacks, such as onAdOpened and onAdClicked.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
