/*
 * Runs the app's start-up path in Robolectric and saves a picture of the result. It checks that
 * the application class is App and builds the splash from the launcher intent. It then runs the
 * main looper and requires the splash's next started activity to be EsportLandingAct. That intent
 * builds the landing activity, whose decor view is drawn into a bitmap and written as a PNG.
 */
package com.zenderel.esportlogo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;
import com.zenderel.esportlogo.esport_logo_ui.Splash_Logo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the app as Android does (the launcher intent, App first),
 * follows the splash to the landing screen and writes that screen to target/landing.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The qualifiers give a 360 × 640 dp display at xhdpi (2 px per dp), 720 × 1280 px. NATIVE
     * graphics makes draw produce real pixels.
     */
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(App.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash_Logo splash = Robolectric.buildActivity(Splash_Logo.class, launch).setup().get();
        // Runs the tasks queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EsportLandingAct.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window so the decor view is measured and laid out; its size sets
        // the bitmap's.
        Activity landing = Robolectric.buildActivity(EsportLandingAct.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = landing.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/landing.png");
        // Creates target relative to the working directory if it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Landing screen written to " + out.getAbsolutePath());
    }
}
