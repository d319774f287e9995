/*
 * Fills the landing screen with a Facebook Audience Network native ad once it loads. onAdLoaded
 * acts only on the ad the activity holds in nativeAd. It inflates the ad_unified_fb layout into
 * native_ad_container and adds the AdChoices view. It copies the ad's advertiser name, body,
 * social context, call to action and sponsored label into the layout, registers the view for
 * clicks and hides the logo header. Errors, media downloads, clicks and impressions are ignored.
 */
package app.poster.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;
import com.zenderel.esportlogomaker.R;

import java.util.ArrayList;

public class LandingNativeAdListener implements NativeAdListener {

    public final EsportLandingAct activity;

    public LandingNativeAdListener(EsportLandingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        EsportLandingAct eSportLandingAc = this.activity;
        NativeAd nativeAd = eSportLandingAc.nativeAd;
        // Skips callbacks for any other ad object, and skips when the activity holds no ad.
        if (nativeAd != null && nativeAd == ad) {
            // Clears any earlier view registration before the same ad is bound to a newly inflated
            // layout.
            nativeAd.unregisterView();
            eSportLandingAc.nativeAdLayout = (NativeAdLayout) eSportLandingAc.findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(eSportLandingAc);
            // Inflated with attachToRoot false, so the layout params come from the container; the
            // view is then added explicitly on the next line.
            eSportLandingAc.adContainer = (LinearLayout) inflater.inflate(R.layout.ad_unified_fb, eSportLandingAc.nativeAdLayout, false);
            eSportLandingAc.nativeAdLayout.addView(eSportLandingAc.adContainer);
            LinearLayout adChoicesContainer = (LinearLayout) eSportLandingAc.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(eSportLandingAc, nativeAd, eSportLandingAc.nativeAdLayout);
            // Emptied first so that a repeat load leaves a single AdChoices view in the container.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView nativeAdIcon = (MediaView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = (TextView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = (MediaView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = (TextView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = (TextView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = (TextView) eSportLandingAc.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = (Button) eSportLandingAc.adContainer.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // When the ad has no call to action, the button stays in the layout but is invisible;
            // its text is still set.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are passed as clickable; the media and
            // icon views go in their own arguments.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(eSportLandingAc.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
            // The header is hidden only after the ad is fully bound.
            this.activity.findViewById(R.id.logo_header).setVisibility(View.GONE);
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
