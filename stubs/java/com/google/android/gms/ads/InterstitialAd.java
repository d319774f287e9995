// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads is not served here):
// never fills; a load reports onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener set at that
// time, posted on the main thread after loadAd returns; show() does nothing as nothing loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * The library's show displays a loaded ad; here nothing ever loads, so onAdClosed never fires.
     */
    public void show() {
    }
}
