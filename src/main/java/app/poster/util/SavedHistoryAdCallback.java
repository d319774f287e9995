package app.poster.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.esport_logo_ui.ESportSavedHistoryAc;

/**
 * Shows the interstitial given at construction once it has loaded; a close does nothing.
 */
public class SavedHistoryAdCallback extends AdListener {

    public final InterstitialAd interstitial;

    public SavedHistoryAdCallback(ESportSavedHistoryAc activity, InterstitialAd interstitial) {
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
