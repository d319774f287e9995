/*
 * Ties the splash screen's exit to the interstitial's callbacks. A loaded ad is shown, and either
 * a failed load or the closing of the shown ad leads to openLanding. So the splash ends once the
 * ad path ends, whichever way it goes.
 */
package app.poster.util;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;
import com.zenderel.esportlogo.esport_logo_ui.Splash_Logo;

/**
 * The splash's interstitial listener: a loaded ad is shown; a failed load or a closed ad opens
 * the landing screen and finishes the splash.
 */
public class InterstitialLoadedListener extends AdListener {

    public final Splash_Logo activity;
    public final InterstitialAd interstitial;

    public InterstitialLoadedListener(Splash_Logo activity, InterstitialAd interstitial) {
        this.activity = activity;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        // The landing screen then waits until onAdClosed.
        this.interstitial.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        openLanding();
    }

    @Override
    public void onAdClosed() {
        openLanding();
    }

    public void openLanding() {
        this.activity.startActivity(new Intent(this.activity, EsportLandingAct.class));
        // Finishing the splash keeps Back on the landing screen from returning to it.
        this.activity.finish();
    }
}
