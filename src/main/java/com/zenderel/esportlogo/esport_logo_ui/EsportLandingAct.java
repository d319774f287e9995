/*
 * Landing screen of the app: eight cards share one click handler that opens the editor, the saved
 * and template screens, web links, a share chooser or a feedback email. In onCreate it checks
 * camera and storage permissions and starts a native ad load. Whenever a permission is missing,
 * the permission dialog is shown again through onRequestPermissionsResult (request code 100) and
 * onActivityResult (request code 101). The shared permissionDenied flag decides whether that
 * dialog also offers a Settings button. Back press opens a rating dialog instead of leaving
 * directly.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenderel.esportlogo.Templates.TemplatesDesignActivity;
import com.zenderel.esportlogomaker.R;

import app.poster.util.LandingDialogDismissListener;
import app.poster.util.LandingExitClickListener;
import app.poster.util.LandingNativeAdListener;
import app.poster.util.RateAppClickListener;
import app.util.CommonUtils;

public class EsportLandingAct extends Activity implements View.OnClickListener {

    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    /**
     * Created and loaded in onCreate; the ad listener built there is given this activity, not the
     * ad.
     */
    public NativeAd nativeAd;

    /**
     * Starts false and is only ever set to true, in onRequestPermissionsResult after a request
     * ends without both permissions; from then on showPermissionDialog also shows the Settings
     * button.
     */
    public boolean permissionDenied = false;

    /**
     * Each call builds a default request and a new local InterstitialAd for the given unit,
     * reachable only through its listener. Any exception during setup is swallowed, so a failed ad
     * never interrupts the caller.
     */
    public void loadInterstitial(Context context, String unit) {
        try {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(unit);
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Show the interstitial as soon as it has loaded
                    interstitialAd.show();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; leaving is left to the
        // listeners on the dialog buttons.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        dialog.setCancelable(true);
        // A fresh params object, edited below and handed to CommonUtils.showDialogWithFlags with
        // FLAG_DIM_BEHIND as the last step.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        CommonUtils.copyWindowAttributes(dialog, layoutParams);
        // The dialog spans the full width and its height fits the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((LinearLayout) dialog.findViewById(R.id.starClick)).setOnClickListener(new RateAppClickListener(this));
        ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new LandingDialogDismissListener(this, dialog));
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new LandingExitClickListener(this, dialog));
        // Animations are set on the window's own attributes, not on layoutParams.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        // A dim amount only has an effect when FLAG_DIM_BEHIND is set, as it is below.
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        CommonUtils.showDialogWithFlags(dialog, layoutParams, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each case starts one activity or intent. The share
        // case returns instead of breaking, which has the same effect because the switch ends the
        // method.
        switch (v.getId()) {
            case R.id.btnCreate_Elogo:
                // The editor is opened with ratio "1:1", profile and hex "no" and loadUserFrame
                // true; their meaning is decided by ESportPosterEditorActivity.
                Intent intent = new Intent(EsportLandingAct.this, ESportPosterEditorActivity.class);
                intent.putExtra("ratio", "1:1");
                intent.putExtra("profile", "no");
                intent.putExtra("hex", "no");
                intent.putExtra("loadUserFrame", true);
                startActivity(intent);
                break;
            case R.id.btnMyWork:
                startActivity(new Intent(EsportLandingAct.this, ESportSavedHistoryAc.class));
                break;
            case R.id.btnPrivacyPolicy_Elogo:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://policies.example/app-privacy-policy/"));
                startActivity(privacyIntent);
                break;
            case R.id.btnRate_ELogo:
                // Built from getPackageName(), so the store page follows whatever application id
                // the build carries.
                String link = "http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent rateIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(link));
                startActivity(rateIntent);
                break;
            case R.id.btnReadyMade_Elogo:
                startActivity(new Intent(this, TemplatesDesignActivity.class));
                // The ad request starts after the target screen has been launched, so navigation
                // is never held up waiting for the ad.
                loadInterstitial(this,"ca-app-pub-0000000000000000/0000000000");
                break;
            case R.id.btnSaveTemplates_Elogo:
                startActivity(new Intent(EsportLandingAct.this, ESportTemplatesSavedActivity.class));
                loadInterstitial(this,"ca-app-pub-0000000000000000/0000000000");
                break;
            case R.id.btnShare_Elogo:
                try {
                    // A plain-text ACTION_SEND wrapped in a chooser titled "choose one"; any
                    // exception while starting it is swallowed.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "E Sport LogoMaker , Gaming Logos, ESports");
                    String recommendation = "\nLet me recommend you this application\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, recommendation + "https://play.google.com/store/apps/details?id=" + EsportLandingAct.this.getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case R.id.btnfeedback_Elogo:
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The body ends
                // with device model, SDK string and app version, e.g. "...Phone model: <model>\n
                // Android Version: <sdk>\nApp Version: Beta" when the version lookup fails.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
                StringBuilder stringBuilder = new StringBuilder()
                        .append("\n\n--Feedback info--\n")
                        .append("Phone model: ").append(Build.MODEL)
                        .append("\n Android Version: ").append(Build.VERSION.SDK)
                        .append("\nApp Version: ");
                String versionName = "Beta";
                try {
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                } catch (Exception e) {
                }
                emailIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.append(versionName).toString());
                try {
                    // Failure to start a mail app is swallowed, so the click then does nothing.
                    startActivity(emailIntent);
                } catch (Exception unused) {
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lading);
        try {
            // Replaces the process-wide VM policy with one built from a new builder; an exception
            // here is only logged.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only on API 23 and later, and when either permission is missing. Setup below carries on
        // at once without waiting for the user's answer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
            showPermissionDialog();
        }
        CardView btnCreate_Elogo = (CardView) findViewById(R.id.btnCreate_Elogo);

        CardView btnsavelogo = (CardView) findViewById(R.id.btnSaveTemplates_Elogo);
        CardView btnheaderTemplates =(CardView) findViewById(R.id.btnReadyMade_Elogo);
        CardView btnMyWork =(CardView) findViewById(R.id.btnMyWork);
        CardView btnPrivacy =(CardView) findViewById(R.id.btnPrivacyPolicy_Elogo);
        CardView btnShare =(CardView) findViewById(R.id.btnShare_Elogo);
        CardView btnFeedback =(CardView) findViewById(R.id.btnfeedback_Elogo);
        CardView btnRate =(CardView) findViewById(R.id.btnRate_ELogo);


        btnCreate_Elogo.setOnClickListener(this);
        btnsavelogo.setOnClickListener(this);
        btnheaderTemplates.setOnClickListener(this);
        btnMyWork.setOnClickListener(this);
        btnPrivacy.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnFeedback.setOnClickListener(this);
        btnRate.setOnClickListener(this);

        Typeface tfbold = Typeface.createFromAsset(getAssets(),"SANSATION_BOLD.TTF");

        Typeface tfregular = Typeface.createFromAsset(getAssets(),"SANSATION_REGULAR.TTF");

        // The Audience Network SDK is initialised before the native ad is created and loaded.
        AudienceNetworkAds.initialize(this);
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        LandingNativeAdListener adListener = new LandingNativeAdListener(this);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());


    }

    public EsportLandingAct() {
        "NativeAdActivity".getClass().getSimpleName();
    }

    /**
     * The dialog is not cancelable, so it closes only through OK or Settings. OK requests both
     * permissions under code 100, which onRequestPermissionsResult handles. Settings appears only
     * once permissionDenied is true; it opens this app's details page under code 101, which
     * onActivityResult handles. Both buttons dismiss the dialog after firing.
     */
    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(EsportLandingAct.this);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources().getString(R.string.permission));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EsportLandingAct.this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                dialog.dismiss();
            }
        });
        if (EsportLandingAct.this.permissionDenied) {
            Button settings = dialog.findViewById(R.id.settings);
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", EsportLandingAct.this.getPackageName(), null));
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    EsportLandingAct.this.startActivityForResult(settingsIntent, 101);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 only comes from the Settings button, which is shown only after permissionDenied
        // became true, so a dialog reopened here always includes Settings again.
        if (requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantresults) {
        if (requestCode == 100) {
            // An interrupted request gives empty arrays and takes the second branch. Either branch
            // returns only when both permissions are now held.
            // Otherwise the denied flag is set and the dialog reopens with Settings, so the
            // prompt repeats until both are granted.
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result, the camera, is read from the array; both permissions are
                // then re-read live. E.g. camera granted but storage denied fails this test and
                // falls through to the flag below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            this.permissionDenied = true;
            showPermissionDialog();
        }
    }
}
