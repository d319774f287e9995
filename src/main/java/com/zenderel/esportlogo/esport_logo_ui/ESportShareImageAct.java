/*
 * Shows an image whose path arrives in the launching intent and offers share, navigation and store
 * actions around it. onCreate reads the "way" and "uri" extras. When way is "logo" it first shows
 * a save confirmation dialog that displays the path, then loads the path as a file into the
 * zoomable image view. It shows an error toast and finishes when the extras are missing or the
 * path is empty. Every button routes through onClick, and onDestroy clears Glide's caches and
 * destroys the banner ad that onCreate attaches.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.zenderel.esportlogo.scale.SubsamplingScaleImageView;
import com.zenderel.esportlogomaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.util.CommonUtils;
import app.poster.util.ShareDialogDismissListener;
import app.poster.util.ShareAdCallback;
import app.poster.image.UriImageSource;

import java.io.File;

public class ESportShareImageAct extends Activity implements
        View.OnClickListener {

    public SharedPreferences preferences;
    public Typeface regularTypeface;
    public Typeface boldTypeface;
    public com.zenderel.esportlogo.scale.SubsamplingScaleImageView imageView;
    /**
     * Path of the image, copied from the "uri" extra; it becomes null when that extra is absent,
     * which skips both image loading and the error toast.
     */
    public String uriString = "";
    /**
     * Set only when uriString is non-empty; the share branch of onClick reads its path, and
     * onDestroy resets it to null.
     */
    public Uri imageUri = null;
    /**
     * Value of the "way" extra; only "logo" triggers the save confirmation dialog.
     */
    public String launchWay;
    /**
     * Created near the end of onCreate and destroyed in onDestroy, where the null check keeps a
     * second destroy from running.
     */
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        regularTypeface = Typeface.createFromAsset(getAssets(), "SANSATION_REGULAR.TTF");

        imageView = (com.zenderel.esportlogo.scale.SubsamplingScaleImageView) findViewById(R.id.image);

        boldTypeface = Typeface.createFromAsset(getAssets(), "SANSATION_BOLD.TTF");

        TextView mainTitle = (TextView) findViewById(R.id.txt_toolbar);
        mainTitle.setTypeface(boldTypeface);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        findViewById(R.id.btn_rate_us).setOnClickListener(this);

        // finish() in either branch does not end onCreate, so the ad setup further down still runs
        // after an error.
        Bundle extras = getIntent().getExtras(); // for getting the extras
        if (extras != null) {
            launchWay = extras.getString("way");
            uriString = extras.getString("uri");
            // Any way value other than "logo" goes straight to image loading with no dialog.
            if(launchWay.equals("logo")) {
                extras.getInt("templateId");
                extras.getFloat("saveImageSize");

                final Dialog dialogSave = new Dialog(ESportShareImageAct.this);
                dialogSave.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogSave
                        .setContentView(R.layout.save_success_picture_dialog);
                dialogSave.setCancelable(true);
                // Copying the dialog window's current attributes means only width, height and dim
                // amount are overridden before the params are applied.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialogSave.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                TextView heaterTxt = (TextView) dialogSave
                        .findViewById(R.id.heater);
                heaterTxt.setTypeface(boldTypeface);
                TextView txtDesc1 = (TextView) dialogSave
                        .findViewById(R.id.txt_free);
                txtDesc1.setTypeface(regularTypeface);

                TextView txtDesc2 = (TextView) dialogSave
                        .findViewById(R.id.txt_path);
                txtDesc2.setTypeface(regularTypeface);
                // The dialog shows the raw path string, so the user sees where the image was
                // saved.
                txtDesc2.setText(uriString);

                Button ok_btn = (Button) dialogSave
                        .findViewById(R.id.btn_ok);
                ok_btn.setTypeface(regularTypeface);
                // ShareDialogDismissListener receives both this activity and the dialog it acts
                // on.
                ok_btn.setOnClickListener(new ShareDialogDismissListener(ESportShareImageAct.this, dialogSave));

                lp.dimAmount = 0.7f;
                // The animation style is set on the dialog window's live attributes, not on lp, so
                // it does not go through the copied params.
                dialogSave.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;

                // The 0.7 dim amount in lp only takes effect together with FLAG_DIM_BEHIND, which
                // is passed here.
                CommonUtils.showDialogWithFlags(dialogSave, lp, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            if(uriString != null) {
                // An empty path is treated as an error, while a null path falls through with
                // nothing shown.
                if(uriString.equals("")) {
                    Toast.makeText(ESportShareImageAct.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Parsing the raw path keeps it as the Uri path, e.g. "/sdcard/a.png" gives
                    // getPath() "/sdcard/a.png", the same file that Uri.fromFile wraps below, so
                    // sharing later points at the displayed image.
                    imageUri = Uri.parse(uriString);

                    try {
                        Uri fileUri = Uri.fromFile(new File(uriString));
                        if (fileUri == null) {
                            throw new NullPointerException("Uri must not be null");
                        }
                        imageView.setImage(new UriImageSource(fileUri));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }
            }

        } else {
            Toast.makeText(ESportShareImageAct.this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
        }
        // The Audience Network SDK is initialized before the AdView is built and loaded into the
        // banner container.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this,"YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        RelativeLayout adViewBannerContainer = (RelativeLayout) findViewById(R.id.adViewBannerContainer);
        adViewBannerContainer.addView(adView);
        adView.loadAd();

        preferences.getBoolean("isDesignerPurchased", false);

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getSharedPreferences(
                "LogoMakerPref", 0);
        getSharedPreferences(
                "MY_PREFS_NAME", 0).edit();

        getSharedPreferences("MY_PREFS_NAME",
                0);

        Typeface.createFromAsset(getAssets(), "akifont9.ttf");

        ((TextView)findViewById(R.id.txtShare)).setTypeface(regularTypeface);
        ((TextView)findViewById(R.id.txtMore)).setTypeface(regularTypeface);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // All five buttons registered in onCreate dispatch through this switch on the view id.
        switch (v.getId()) {
            case R.id.btn_share:
                // Turns the path of imageUri back into a File, so the stream extra below is a file
                // Uri for the same image.
                File outputFile = new File(imageUri.getPath());

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                        .getString(R.string.app_name));
                // The body text is sharetext, a space, the app name, ". ", then sharetext1
                // followed directly by the store URL built from this app's package name.
                shareIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                getResources().getString(R.string.sharetext)
                                        + " "
                                        + getResources().getString(
                                        R.string.app_name) + ". "
                                        + getResources().getString(R.string.sharetext1)
                                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM,
                        Uri.fromFile(outputFile));
                // The chooser makes the user pick the receiving app for each share.
                startActivity(Intent.createChooser(shareIntent,
                        getString(R.string.share_via)));
                break;

            case R.id.btn_back:
                // The activity finishes first, and the interstitial is then requested with
                // ShareAdCallback as its listener; any exception during that setup is ignored.
                finish();

                try {
                    AdRequest request = new AdRequest.Builder().build();
                    final InterstitialAd interstitialAd = new InterstitialAd(ESportShareImageAct.this);
                    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    interstitialAd.loadAd(request);
                    interstitialAd.setAdListener(new ShareAdCallback(ESportShareImageAct.this, interstitialAd));
                } catch (Exception e) {

                }
                break;
            case R.id.btn_home:
                // With CLEAR_TOP and SINGLE_TOP together, an existing landing activity in the task
                // has the activities above it removed and receives this intent instead of a new
                // instance being created.
                Intent intent = new Intent(getApplicationContext(), EsportLandingAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_rate_us:
                // The market scheme opens the store app; if no app handles it,
                // ActivityNotFoundException falls back to the web store page for the same package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
                break;
            case R.id.btn_more:
                // The developer page URL is the store's developer path followed by the dev_name
                // string resource.
                String url = CommonUtils.newStringBuilder("https://play.google.com/store/apps/developer?id=")
                        .append(getResources().getString(R.string.dev_name)).toString();
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                moreAppsIntent.setData(Uri.parse(url));
                startActivity(moreAppsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("testing", "In  Logo Maker OnDestroy");
        try {
            // Glide requires clearDiskCache to run off the main thread, so it gets its own thread,
            // while clearMemory below must run on the main thread.
            Thread clearDiskCacheThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(ESportShareImageAct.this).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            clearDiskCacheThread.start();
            Glide.get(this).clearMemory();
            // Dropping the image Uri and the view reference before requesting garbage collection
            // lets them be reclaimed.
            imageUri = null;
            imageView = null;
            System.gc();
            Runtime.getRuntime().gc();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(adView != null){
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
