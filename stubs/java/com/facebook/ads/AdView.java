// Stand-in for com.facebook.ads.AdView (Audience Network is not served here): a banner that stays
// empty; loading it does nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Requests nothing and calls no listener, unlike the library's banner load.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
