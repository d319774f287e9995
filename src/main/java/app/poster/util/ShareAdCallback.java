package app.poster.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.esport_logo_ui.ESportShareImageAct;

/**
 * Shows the stored interstitial once it has loaded; a close does nothing.
 */
public class ShareAdCallback extends AdListener {

    public final InterstitialAd interstitial;

    public ShareAdCallback(ESportShareImageAct activity, InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded() {
        this.interstitial.show();
    }

    @Override
    public void onAdClosed() {
    }
}
