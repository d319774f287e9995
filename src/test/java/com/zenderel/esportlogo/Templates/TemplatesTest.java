/*
 * Drives three screens through Robolectric with native graphics. The first is the templates
 * screen, which turns a company name and tagline into a grid of 18 styles. The second is the
 * MainTemplateDesignActivity editor, whose static logoTextView and taglineTextView are the title
 * and tagline stickers. The third is the imagesShow gallery of PNGs in DCIM/Logo Maker. Helpers
 * build each screen in a known state, mediaStoreFile routes the editor's save into a file the test
 * can decode, and titleInk finds the drawn title's horizontal extent in a bitmap.
 */
package com.zenderel.esportlogo.Templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenderel.esportlogomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import app.ui.LogoGridAdapter;
import logo.maker.app.editor.sticker.StickerTextView;

/** Ready-made templates, the template editor and the saved logos gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplatesTest {

    /**
     * The folder the gallery lists; mediaStoreFile also writes saved images here.
     */
    static File gallery() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Logo Maker");
    }

    @Before
    public void resetPicasso() throws Exception {
        // Picasso keeps one instance in this static field. Clearing it by reflection before each
        // test makes the next use build a fresh one for this test's application, not one left from
        // an earlier test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    TemplatesDesignActivity showTemplates(String company, String tagline) {
        TemplatesDesignActivity a = Robolectric.buildActivity(TemplatesDesignActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etCompanyName)).setText(company);
        ((EditText) a.findViewById(R.id.etTagline)).setText(tagline);
        // The button shows the grid only when both fields are filled. Idling runs whatever it
        // posted.
        a.findViewById(R.id.btnShowTemplates).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    MainTemplateDesignActivity openEditor(int logo) {
        // Builds the editor straight from an intent with the style index and both texts, skipping
        // the templates grid.
        Intent intent = new Intent().putExtra("logo_number", logo).putExtra("cname", "Night Owls").putExtra("tagLine", "we never sleep");
        // visible() lays the views out, so widths and drawing are real.
        MainTemplateDesignActivity a = Robolectric.buildActivity(MainTemplateDesignActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void templatesGridShowsTheTextInEachStyleAndOpensTheEditor() {
        TemplatesDesignActivity a = showTemplates("Night Owls", "we never sleep");
        GridView grid = a.findViewById(R.id.gvDesigns);
        // Every style shows the same two texts. Item i takes font and colour i from
        // LogoGridAdapter's four arrays, all read at indices 0 to 17.
        assertEquals(18, grid.getAdapter().getCount());
        for (int i = 0; i < 18; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            TextView name = item.findViewById(R.id.tvName), tag = item.findViewById(R.id.tvTagLine);
            assertEquals("Night Owls", name.getText().toString());
            assertEquals("we never sleep", tag.getText().toString());
            assertSame(LogoGridAdapter.titleFonts[i], name.getTypeface());
            assertSame(LogoGridAdapter.taglineFonts[i], tag.getTypeface());
            assertEquals(Color.parseColor(LogoGridAdapter.titleColors[i]), name.getCurrentTextColor());
            assertEquals(Color.parseColor(LogoGridAdapter.taglineColors[i]), tag.getCurrentTextColor());
        }
        // Tapping item 3 must open the editor in style 3, checked through the editor's static
        // title sticker.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainTemplateDesignActivity.class.getName(), next.getComponent().getClassName());
        MainTemplateDesignActivity editor = Robolectric.buildActivity(MainTemplateDesignActivity.class, next).setup().get();
        assertEquals("Night Owls", MainTemplateDesignActivity.logoTextView.getText());
        assertEquals("we never sleep", MainTemplateDesignActivity.taglineTextView.getText());
        assertSame(LogoGridAdapter.titleFonts[3], MainTemplateDesignActivity.logoTextView.textPaint.getTypeface());
        assertEquals(Color.parseColor(LogoGridAdapter.titleColors[3]), MainTemplateDesignActivity.logoTextView.getColor());
        assertNotNull(editor);
    }

    @Test
    public void anEmptyFieldShowsTheToastAndNoGrid() {
        TemplatesDesignActivity a = showTemplates("Night Owls", "");
        assertEquals("Plz enter your company name and tag line", ShadowToast.getTextOfLatestToast());
        // A missing gvDesigns shows the grid layout was never put on screen.
        assertNull(a.findViewById(R.id.gvDesigns));
    }

    @Test
    public void editControlsChangeTheTappedTitleOnly() {
        MainTemplateDesignActivity a = openEditor(2);
        StickerTextView title = MainTemplateDesignActivity.logoTextView, tag = MainTemplateDesignActivity.taglineTextView;
        int tagColor = tag.getColor();
        Typeface tagFont = tag.textPaint.getTypeface();
        float tagSize = tag.textPaint.getTextSize();

        // Tapping the title selects it, so every control below acts on it and must leave the
        // tagline, sampled above, unchanged.
        title.performClick();
        ((ViewGroup) a.findViewById(R.id.colorPanel)).getChildAt(3).performClick();
        assertEquals(Color.parseColor("#ff0707"), title.getColor());

        a.findViewById(R.id.btncolorPicker).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.color_picker_view);
        // A down and an up at 60% across and halfway down choose a colour in the picker. OK
        // applies it to the selected title, and it must differ from the panel colour and be fully
        // opaque.
        pickColor(picker);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 5, 5, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int picked = title.getColor();
        assertTrue(picked != Color.parseColor("#ff0707") && Color.alpha(picked) == 255);

        a.findViewById(R.id.btnTextFont).performClick();
        ViewGroup fonts = a.findViewById(R.id.list);
        fonts.getChildAt(4).performClick();
        // Font list item 4 maps to FontListAdapter.fontFaces[4].
        assertSame(app.ui.FontListAdapter.fontFaces[4], title.textPaint.getTypeface());

        a.findViewById(R.id.btnTextSize).performClick();
        ((SeekBar) a.findViewById(R.id.seekbar)).setProgress(90);
        // Size bar progress is the text size in px: 90 gives 90.
        assertEquals(90f, title.textPaint.getTextSize(), 0f);

        a.findViewById(R.id.btnArc).performClick();
        ((SeekBar) a.findViewById(R.id.shadow_seekbar)).setProgress(40);
        // Shadow bar progress 40 gives radius 30, and in the next test 25 gives 15, so the radius
        // is ten less than the progress. The shadow takes the title's current colour.
        assertEquals(30f, title.textPaint.getShadowLayerRadius(), 0f);
        assertEquals(picked, title.textPaint.getShadowLayerColor());

        assertEquals(tagColor, tag.getColor());
        assertSame(tagFont, tag.textPaint.getTypeface());
        assertEquals(tagSize, tag.textPaint.getTextSize(), 0f);
        assertFalse(tag.textPaint.hasShadowLayer());
    }

    /** A tap on the picker's wheel, as a user picks a colour. */
    void pickColor(View picker) {
        shadowOf(Looper.getMainLooper()).idle();
        float x = picker.getWidth() * 0.6f, y = picker.getHeight() * 0.5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTaggedColourAndShadowFollowTheTaglineAndShadowDeleteRemovesIt() {
        MainTemplateDesignActivity a = openEditor(0);
        StickerTextView title = MainTemplateDesignActivity.logoTextView, tag = MainTemplateDesignActivity.taglineTextView;
        int titleColor = title.getColor();
        tag.performClick();
        a.findViewById(R.id.btnArc).performClick();
        ((SeekBar) a.findViewById(R.id.shadow_seekbar)).setProgress(25);
        ((ViewGroup) a.findViewById(R.id.colorPanel)).getChildAt(7).performClick();
        assertEquals(Color.parseColor("#14d314"), tag.getColor());
        assertEquals(15f, tag.textPaint.getShadowLayerRadius(), 0f);
        assertEquals(Color.parseColor("#14d314"), tag.textPaint.getShadowLayerColor());
        assertEquals(titleColor, title.getColor());
        assertFalse(title.textPaint.hasShadowLayer());

        // After deletion the shadow must stay off, even when a colour is tapped afterwards.
        a.findViewById(R.id.btnDeleteShadow).performClick();
        assertFalse(tag.textPaint.hasShadowLayer());
        ((ViewGroup) a.findViewById(R.id.colorPanel)).getChildAt(0).performClick();
        assertFalse(tag.textPaint.hasShadowLayer());
    }

    /** Robolectric has no MediaStore provider: the stream of the first insert goes to DCIM/Logo Maker. */
    File mediaStoreFile(MainTemplateDesignActivity a) {
        File png = new File(gallery(), "saved.png");
        png.getParentFile().mkdirs();
        // Routes the output stream for id 1 in the external images table, which the first insert
        // gets, into saved.png, so the bytes the editor writes can be decoded from a file.
        shadowOf(a.getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
                    try {
                        return new FileOutputStream(png);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
        return png;
    }

    @Test
    public void cropThenSaveWritesTheCanvasPngAndTheGalleryListsIt() {
        MainTemplateDesignActivity a = openEditor(5);
        View canvas = a.findViewById(R.id.rvMain);
        File png = mediaStoreFile(a);
        // The first press shows the crop frame and the second saves. With the frame untouched, the
        // PNG is the whole canvas.
        a.findViewById(R.id.btnCrop).performClick();
        assertEquals(View.VISIBLE, a.cropView.getVisibility());
        a.findViewById(R.id.btnCrop).performClick();
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(canvas.getWidth(), saved.getWidth());
        assertEquals(canvas.getHeight(), saved.getHeight());
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        int title = MainTemplateDesignActivity.logoTextView.getColor();
        // At least one pixel exactly in the title's colour shows the title was drawn into the PNG.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == title));
        Intent next = shadowOf(a).getNextStartedActivity();
        // After saving, the editor opens the gallery and closes itself, and the gallery then lists
        // exactly one image.
        assertEquals(imagesShow.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        imagesShow gallery = Robolectric.buildActivity(imagesShow.class, next).setup().get();
        assertEquals(1, gallery.imagePaths.size());
    }

    /** First and last column of the title's text box, as drawn in b, with title-coloured pixels. */
    int[] titleInk(Bitmap b) {
        StickerTextView t = MainTemplateDesignActivity.logoTextView;
        int first = -1, last = -1;
        // Scans the title's text view box, offset by the sticker's and the view's positions in the
        // canvas, and records the first and last columns holding an exact title-coloured pixel.
        // Both stay −1 when none is found. Anti-aliased edges don't match exactly, so only solid
        // ink counts.
        for (int x = 0; x < t.textView.getWidth(); x++) {
            for (int y = 0; y < t.textView.getHeight(); y++) {
                if (b.getPixel(t.getLeft() + t.textView.getLeft() + x, t.getTop() + t.textView.getTop() + y) == t.getColor()) {
                    first = first < 0 ? x : first;
                    last = x;
                }
            }
        }
        return new int[]{first, last};
    }

    @Test
    public void aLongTitleShowsWholeOnScreenAndInThePngAndTheSizeBarStillSizesIt() {
        TemplatesDesignActivity templates = showTemplates("Crimson Thunder X", "play fair, win big");
        ((GridView) templates.findViewById(R.id.gvDesigns)).performItemClick(null, 4, 4);
        Intent next = shadowOf(templates).getNextStartedActivity();
        MainTemplateDesignActivity a = Robolectric.buildActivity(MainTemplateDesignActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = a.findViewById(R.id.rvMain);
        // The box's last column. Ink that starts after column 0 and ends before this column means
        // the title isn't cut off at either side.
        int edge = MainTemplateDesignActivity.logoTextView.textView.getWidth() - 1;
        Bitmap screen = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new android.graphics.Canvas(screen));
        int[] ink = titleInk(screen);
        assertTrue(Arrays.toString(ink), ink[0] > 0 && ink[1] < edge);
        MainTemplateDesignActivity.logoTextView.performClick();
        a.findViewById(R.id.btnTextSize).performClick();
        ((SeekBar) a.findViewById(R.id.seekbar)).setProgress(30);
        canvas.draw(new android.graphics.Canvas(screen));
        int[] small = titleInk(screen);
        // A smaller size must give narrower ink that still starts inside the box.
        assertTrue(small[0] > 0 && small[1] - small[0] < ink[1] - ink[0]);
        ((SeekBar) a.findViewById(R.id.seekbar)).setProgress(140);
        File png = mediaStoreFile(a);
        a.findViewById(R.id.btnCrop).performClick();
        a.findViewById(R.id.btnCrop).performClick();
        int[] saved = titleInk(BitmapFactory.decodeFile(png.getPath()));
        // Saved at 140 px, the largest size tried, the title must still show whole in the PNG.
        assertTrue(Arrays.toString(saved), saved[0] > 0 && saved[1] < edge);
    }

    @Test
    public void aDraggedCropCornerCropsTheSavedPng() {
        MainTemplateDesignActivity a = openEditor(1);
        File png = mediaStoreFile(a);
        a.findViewById(R.id.btnCrop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View crop = a.cropView;
        int w = crop.getWidth(), h = crop.getHeight();
        // Drags the bottom-right corner from 5 px inside it to the middle, so the saved PNG must
        // be about half the crop view each way. For example, a view 600 px wide gives about 300,
        // within 2 px.
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 5, h - 5, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w / 2f, h / 2f, 0));
        a.findViewById(R.id.btnCrop).performClick();
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(w / 2f, saved.getWidth(), 2f);
        assertEquals(h / 2f, saved.getHeight(), 2f);
    }

    @Test
    public void galleryListsThePngsAndATapOpensAViewerOnAProviderUri() throws Exception {
        gallery().mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(gallery(), name))) {
                // Two small 20 × 20 PNGs are enough for the grid to list two entries.
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        imagesShow a = Robolectric.buildActivity(imagesShow.class).setup().visible().get();
        GridView grid = a.findViewById(R.id.PhoneImageGrid);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        ImageView first = grid.getChildAt(0).findViewById(R.id.ivLogo);
        // Picasso decodes off the main thread. This polls up to 100 times, sleeping 20 ms and then
        // running main-looper tasks up to 50 ms ahead, until the first cell has a drawable, which
        // allows about 2 s of real time.
        for (int i = 0; i < 100 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(first.getDrawable());
        // Tapping the second image must start a viewer on a content URI from the app's provider,
        // with a read grant, and leave the gallery open.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("com.zenderel.esportlogo.provider", viewer.getData().getAuthority());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertFalse(a.isFinishing());
    }

    @Test
    public void anEmptyGalleryToastsAndCloses() {
        imagesShow a = Robolectric.buildActivity(imagesShow.class).setup().get();
        // The toast text, leading space included, must match exactly, and an empty gallery must
        // finish the activity.
        assertTrue(ShadowToast.showedToast(" Gallery is Empty"));
        assertTrue(a.isFinishing());
    }
}
