/*
 * Shows a splash screen, then moves on to EsportLandingAct. onCreate starts analytics and the ads
 * SDK, then checks the network. If the device is online, it loads an interstitial ad and gives it
 * to InterstitialLoadedListener. If it is offline, a background thread waits up to splashDelay
 * before opening the landing screen.
 */
package com.zenderel.esportlogo.esport_logo_ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.poster.util.InterstitialLoadedListener
import com.zenderel.esportlogomaker.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

class Splash_Logo : AppCompatActivity() {
    /**
     * The wait loop keeps counting and looping only while this is true.
     */
    var active = true
    /**
     * Milliseconds; with 100 ms steps this is 20 loop passes.
     */
    val splashDelay:Int = 2000
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_splash_logo)
        FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
        // Stays false on any failure below, which sends the flow to the offline path.
        var isActiveData = false
        try {
            val cm =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // When there is no network, activeNetworkInfo is null and !! throws. The empty catch
            // then leaves isActiveData false.
            isActiveData = cm.activeNetworkInfo!!.isConnectedOrConnecting

        } catch (e: Exception) {
        }

        if (isActiveData) {
            try {
                if("admob".equals("admob")){
                    val interstitial = InterstitialAd(this@Splash_Logo)
                    interstitial.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    val adRequest = AdRequest.Builder().build()
                    interstitial.loadAd(adRequest)
                    // This branch starts no activity itself; what happens next is left to the
                    // listener.
                    interstitial.adListener = InterstitialLoadedListener(this@Splash_Logo,interstitial)
                }else {
                    val homeActivityIntent = Intent(this@Splash_Logo, EsportLandingAct::class.java)
                    startActivity(homeActivityIntent)
                    finish()

                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        } else {
            val splashThread = Thread {
                try {
                    var waited = 0
                    while (active && waited < splashDelay) {
                        Thread.sleep(100)
                        if (active) {
                            waited += 100
                        }
                    }
                } catch (e: InterruptedException) {
                    e.toString()
                } finally {
                    val homeActivityIntent = Intent(this@Splash_Logo, EsportLandingAct::class.java)
                    startActivity(homeActivityIntent)
                    finish()
                }
            }
            splashThread.start()
        }



    }
    }
