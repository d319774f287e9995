// Stand-in for com.facebook.ads.AdSize (Audience Network is not served here): the banner size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
