/*
 * Robolectric tests for the splash and landing screens. The splash must reach the landing screen
 * in two ways: through the ad listener's failure callback when online, and after a delay when
 * offline. With both permissions granted, each landing card must start its screen or intent.
 * Without them, a permission dialog asks for the permissions, and after a denial it returns with a
 * settings button. Back must show an exit dialog where No keeps the screen open and Yes finishes
 * it.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenderel.esportlogo.Templates.TemplatesDesignActivity;
import com.zenderel.esportlogomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAndLandingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The splash is built with the package's launcher intent, as when it is opened from the home
     * screen.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void splashOnlineOpensLandingThroughTheAdListener() {
        Splash_Logo splash = Robolectric.buildActivity(Splash_Logo.class, launcher()).setup().get();
        // The ad stand-in never fills: its failure arrives on the main thread and the listener moves on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EsportLandingAct.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOfflineOpensLandingAfterTheDelay() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info the splash takes its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash_Logo splash = Robolectric.buildActivity(Splash_Logo.class, launcher()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing may start straight after idling; landing must wait for the delay.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // This polls real time for up to 5 s without advancing the looper, so the start is
        // expected from a delay that runs in real time.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(EsportLandingAct.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private EsportLandingAct landingWithPermissions() {
        // Granting both permissions up front keeps the permission dialog from interfering with the
        // card clicks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(EsportLandingAct.class).setup().get();
    }

    /**
     * Returns the next started intent, or null if the click started nothing.
     */
    private Intent tap(EsportLandingAct landing, int id) {
        landing.findViewById(id).performClick();
        return shadowOf(landing).getNextStartedActivity();
    }

    @Test
    public void landingCardsStartTheirScreensAndIntents() {
        EsportLandingAct landing = landingWithPermissions();
        shadowOf(Looper.getMainLooper()).idle();
        // The native ad stand-in has no fill, so nothing is put in the ad container.
        assertEquals(0, ((ViewGroup) landing.findViewById(R.id.native_ad_container)).getChildCount());

        Intent create = tap(landing, R.id.btnCreate_Elogo);
        assertEquals(ESportPosterEditorActivity.class.getName(), create.getComponent().getClassName());
        // Create is expected to open the editor on a 1:1 canvas with the loadUserFrame flag set.
        assertEquals("1:1", create.getStringExtra("ratio"));
        assertTrue(create.getBooleanExtra("loadUserFrame", false));
        assertEquals(ESportSavedHistoryAc.class.getName(), tap(landing, R.id.btnMyWork).getComponent().getClassName());
        assertEquals(TemplatesDesignActivity.class.getName(), tap(landing, R.id.btnReadyMade_Elogo).getComponent().getClassName());
        assertEquals(ESportTemplatesSavedActivity.class.getName(), tap(landing, R.id.btnSaveTemplates_Elogo).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, tap(landing, R.id.btnPrivacyPolicy_Elogo).getAction());
        Intent rate = tap(landing, R.id.btnRate_ELogo);
        assertTrue(rate.getDataString().endsWith("id=" + app.getPackageName()));
        assertEquals(Intent.ACTION_CHOOSER, tap(landing, R.id.btnShare_Elogo).getAction());
        Intent mail = tap(landing, R.id.btnfeedback_Elogo);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void missingPermissionsAskAndComeBackWithSettingsAfterADenial() {
        // No permissions are granted here, so the permission dialog appears at start, with
        // settings hidden before any denial.
        EsportLandingAct landing = Robolectric.buildActivity(EsportLandingAct.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        String[] asked = shadowOf(landing).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[1]);

        // Request code 100 with both results -1 (PERMISSION_DENIED) simulates a denial; a new
        // dialog must replace the first and show settings.
        landing.onRequestPermissionsResult(100, asked, new int[]{-1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        View settings = again.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        // Settings opens the app's system details page, started for a result.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(landing).getNextStartedActivityForResult().intent.getAction());
        // A result with empty arrays grants nothing, so yet another dialog is expected.
        landing.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertNotSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsTheExitDialogWhereNoStaysAndYesFinishes() {
        EsportLandingAct landing = landingWithPermissions();
        landing.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog; the second back press then checks that Yes finishes the
        // activity.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(landing.isFinishing());
        landing.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(landing.isFinishing());
    }
}
