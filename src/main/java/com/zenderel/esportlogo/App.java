/*
 * Application subclass that initializes the Google Mobile Ads SDK when the app process is created.
 */
package com.zenderel.esportlogo;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
    }
}
