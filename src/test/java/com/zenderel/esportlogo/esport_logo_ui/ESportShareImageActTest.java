/*
 * Robolectric tests for the screen that shows a saved image and offers share, home, more and rate
 * actions. Before each test a 40x30 red PNG is written to the app's files directory, and open()
 * builds the screen with an intent whose "uri" and "way" extras point at it. The tests check the
 * path dialog, the decoded image and the intent each button starts. They also check that missing
 * or empty extras raise the error toast and close the screen, and that rate falls back to the web
 * page when nothing handles the market link.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.TextView;

import com.zenderel.esportlogomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ESportShareImageActTest {

    File png;

    @Before
    public void writePng() throws Exception {
        png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png");
        // The 40-pixel width lets the test recognise this exact file once it has been decoded and
        // shown.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * setup() runs create, start and resume, so the dialog and the image are loaded before the
     * activity is returned.
     */
    ESportShareImageAct open(Intent intent) {
        return Robolectric.buildActivity(ESportShareImageAct.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedImageThenSharesGoesHomeAndMore() {
        ESportShareImageAct act = open(new Intent().putExtra("uri", png.getAbsolutePath()).putExtra("way", "logo"));
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals(png.getAbsolutePath(), ((TextView) saved.findViewById(R.id.txt_path)).getText().toString());
        Bitmap shown = ((BitmapDrawable) act.imageView.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));

        act.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its stream is expected to be a
        // file Uri for the same path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));

        act.findViewById(R.id.btn_more).performClick();
        // More is expected to open the developer page on the Google Play web store.
        assertTrue(shadowOf(act).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/developer?id="));

        act.findViewById(R.id.btn_home).performClick();
        assertEquals(EsportLandingAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Home both starts the landing screen and finishes this one.
        assertTrue(act.isFinishing());
    }

    @Test
    public void withoutExtrasShowsTheErrorAndCloses() {
        ESportShareImageAct act = open(new Intent());
        assertEquals(act.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // Extras with an empty "uri" and a "way" of "Gallery" must also close the screen.
        assertTrue(open(new Intent().putExtra("uri", "").putExtra("way", "Gallery")).isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebWhenNoAppTakesTheMarketLink() {
        ESportShareImageAct act = open(new Intent().putExtra("uri", png.getAbsolutePath()).putExtra("way", "Gallery"));
        // With activity checking on, a start that no activity resolves throws, so the market
        // intent fails and only the web intent registered below can start.
        shadowOf(act.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(web, browser);

        act.findViewById(R.id.btn_rate_us).performClick();
        // Only the data Uri is compared, because the started intent may carry other flags or a
        // component.
        assertEquals(web.getData(), shadowOf(act).getNextStartedActivity().getData());
    }
}
