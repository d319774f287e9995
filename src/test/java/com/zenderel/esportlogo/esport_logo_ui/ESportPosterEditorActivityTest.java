/*
 * UI tests of the poster editor, run with native graphics on a 360x640dp xhdpi screen so views
 * really lay out and canvases can be read pixel by pixel. Each test opens the editor, often
 * through the landing screen's Create card. It then drives the editor with clicks, synthetic
 * touches and dialog buttons, and checks canvas pixels, sticker views, stored template rows and
 * the intents or services started. reset clears the DatabaseHandler singleton and marks billing
 * unpaid before each test. Most helpers end with idle() so that work posted by a click has run
 * before the next assertion. The static helpers open, touch and the like are also used by
 * DesignerLogoActivityTest.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zenderel.esportlogo.create.ActivityDestroyService;
import com.zenderel.esportlogo.create.DatabaseHandler;
import com.zenderel.esportlogomaker.R;

import app.billing.BillingService;
import app.poster.util.PosterUtils;
import app.sticker.image.view.ImageStickerView;
import app.sticker.text.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ESportPosterEditorActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        DatabaseHandler.instance = null;
        BillingService.setPurchased(false);
    }

    static void idle() {
        // idleFor advances the paused main looper's clock by 100 ms, so delayed posts due within
        // that window run too, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The editor as the landing screen's Create card opens it. */
    ESportPosterEditorActivity openFromLanding() {
        // The permissions are granted on the application before the landing screen is built, so it
        // runs with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EsportLandingAct landing = Robolectric.buildActivity(EsportLandingAct.class).setup().get();
        landing.findViewById(R.id.btnCreate_Elogo).performClick();
        // The intent that the Create click started is replayed into a new editor, so the editor
        // sees exactly the extras the landing screen sends.
        return open(shadowOf(landing).getNextStartedActivity());
    }

    static ESportPosterEditorActivity open(Intent intent) {
        // setup() runs create, start, resume and makes the activity visible, giving views real
        // sizes before idle() lets posted layout work finish.
        ESportPosterEditorActivity editor = Robolectric.buildActivity(ESportPosterEditorActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static void click(ESportPosterEditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta state, which is enough for a
        // single-pointer tap or drag.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The event goes through dispatchTouchEvent, so the view's own touch handling runs as with
        // a finger. It is recycled afterwards because obtain takes it from a shared pool.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static RecyclerView list(ESportPosterEditorActivity editor, int frame) {
        // The given frame holds the list as its first child, so the frame id is enough to reach
        // the RecyclerView.
        return (RecyclerView) ((ViewGroup) editor.findViewById(frame)).getChildAt(0);
    }

    /** A finger tap on a row of a list. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // getLeft and getTop are in the list's coordinates, which are the coordinates the list's
        // own touch events use. The tap therefore lands on the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** A finger tap on a shown seek bar where it means progress, as a user moves it. */
    static void slide(SeekBar bar, int progress) {
        // Maps progress onto the track between the paddings. For a width of 300, paddings of 10
        // and a max of 360, progress 90 gives x = 10 + 280 * 90 / 360 = 80. Dividing by a float
        // keeps the fraction.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    static void drag(View sticker, float dx, float dy) {
        // In the middle, away from the handles at the corners.
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        // A single MOVE carries the whole offset. The coordinates stay in the sticker's own space
        // because the events are dispatched to the sticker itself.
        touch(sticker, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(sticker, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    /** Taps an art in the shown sticker category. */
    static void tapArt(ESportPosterEditorActivity editor, int position) {
        ViewPager pager = editor.findViewById(R.id.sticker_pager);
        // The pager keeps neighbouring pages as children, so only the visible page's grid is
        // clicked. performItemClick takes a null view and id 0, and only the position matters to
        // these tests.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                GridView grid = pager.getChildAt(i).findViewById(R.id.grid);
                grid.performItemClick(null, position, 0);
            }
        }
        idle();
    }

    static Bitmap shown(ImageStickerView sticker) {
        // The cast requires the sticker's image view to hold a BitmapDrawable, and the result is
        // the bitmap currently shown, after any recolouring.
        return ((BitmapDrawable) sticker.getMainImageView().getDrawable()).getBitmap();
    }

    static int centre(ESportPosterEditorActivity editor) {
        Bitmap canvas = editor.snapshot();
        return canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
    }

    /** The placeholder templates are a white shape on a colour, so their corner shows the colour. */
    static int corner(ESportPosterEditorActivity editor) {
        // Reads a pixel two in from the top-left corner of a fresh snapshot, so the result
        // reflects the canvas as drawn now.
        return editor.snapshot().getPixel(2, 2);
    }

    @Test
    public void canvasBackgroundsAndGrid() {
        ESportPosterEditorActivity editor = openFromLanding();
        assertTrue(editor.posterCanvas.getWidth() > 0);
        assertEquals(editor.posterCanvas.getWidth(), editor.posterCanvas.getHeight());
        // The Create card opens a square canvas with a white background.
        assertEquals(Color.WHITE, corner(editor));

        click(editor, R.id.btn_background);
        GridView templates = editor.findViewById(R.id.gridview);
        templates.performItemClick(null, 2, 0);
        idle();
        // The grid position maps to the same index in PosterUtils.templateNames. The template's
        // corner colour is kept so that reset can be checked against it.
        assertEquals(PosterUtils.templateNames[2], editor.backgroundName);
        int template = corner(editor);
        assertNotEquals(Color.WHITE, template);

        String[] choices = {"white", "transparent", "reset"};
        int[] ids = {R.id.ed_bg_white, R.id.ed_bg_transparent, R.id.ed_bg_reset};
        // Reset is expected to restore the template colour chosen before, not white. Each choice
        // also closes the dialog.
        int[] expected = {Color.WHITE, Color.TRANSPARENT, template};
        for (int i = 0; i < ids.length; i++) {
            click(editor, R.id.btn_bg_plain);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(ids[i]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            // The choice name is the assertion message, so a failure names the option that drew
            // the wrong corner.
            assertEquals(choices[i], expected[i], corner(editor));
        }

        click(editor, R.id.btn_grid);
        // The grid button toggles the overlay between VISIBLE and GONE.
        assertEquals(View.VISIBLE, editor.gridOverlay.getVisibility());
        click(editor, R.id.btn_grid);
        assertEquals(View.GONE, editor.gridOverlay.getVisibility());
    }

    @Test
    public void everyPanelLeavesTheCanvasItsRatioAndSaveImageTheWholePoster() {
        int[] panels = {R.id.btn_background, R.id.btn_stickers, R.id.btn_sticker_color, R.id.btn_sticker_shadow,
                R.id.btn_text, R.id.btn_mask, R.id.btn_ornament, R.id.btn_layers};
        for (String ratio : new String[]{"1:1", "2:3", "16:9"}) {
            ESportPosterEditorActivity editor = open(new Intent(app, ESportPosterEditorActivity.class).putExtra("ratio", ratio));
            String[] parts = ratio.split(":");
            for (int panel : panels) {
                click(editor, panel);
                if (panel == R.id.btn_stickers) {
                    // Opening the stickers panel also adds a sticker, so that panel is checked
                    // with content on the canvas.
                    tapArt(editor, 0);
                }
                assertEquals(editor.canvasWidth, editor.posterCanvas.getWidth());
                assertEquals(editor.canvasHeight, editor.posterCanvas.getHeight());
                // Cross-multiplying checks the ratio without division. For 16:9, a width of 720
                // needs a height of 405, since 720*9 = 405*16 = 6480. The delta of 16 allows one
                // pixel of rounding in the height at 16:9.
                assertEquals(ratio, editor.canvasWidth * Integer.parseInt(parts[1]), editor.canvasHeight * Integer.parseInt(parts[0]), 16);
            }
        }

        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_background);
        ((GridView) editor.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
        int template = corner(editor);
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        click(editor, R.id.btn_sticker_shadow);
        click(editor, R.id.btn_save_image);
        // The "uri" extra is a plain file path, so it can be decoded directly.
        Bitmap png = BitmapFactory.decodeFile(shadowOf(editor).getNextStartedActivity().getStringExtra("uri"));
        int right = png.getWidth() - 3, bottom = png.getHeight() - 3;
        for (int[] at : new int[][]{{2, 2}, {right, 2}, {2, bottom}, {right, bottom}}) {
            // All four corners, three pixels in, must show the template colour, so the saved image
            // has the background at each edge.
            assertEquals(template, png.getPixel(at[0], at[1]));
        }
        editor.findViewById(R.id.panel_stickers).setVisibility(View.GONE);
        idle();
        // The snapshot must match the saved PNG pixel for pixel once the sticker panel is hidden
        // and posted work has run.
        assertTrue(png.sameAs(editor.snapshot()));
    }

    @Test
    public void twoCategoriesGiveTwoStickersThatDragAndLock() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        PagerSlidingTabStrip tabs = editor.findViewById(R.id.tab_strip);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        tapArt(editor, 3);
        assertEquals(2, editor.stickerContainer.getChildCount());
        // Child order is the order of adding: the first category's art 0 sits below the second
        // category's art 3.
        assertEquals(PosterUtils.combatNames[0], ((ImageStickerView) editor.stickerContainer.getChildAt(0)).source);
        ImageStickerView top = (ImageStickerView) editor.stickerContainer.getChildAt(1);
        assertEquals(PosterUtils.contentLogoNames[3], top.source);

        float x = top.getX(), y = top.getY();
        drag(top, 30, 20);
        // The half-pixel tolerance absorbs float rounding when the view moves by the dragged
        // offset.
        assertEquals(x + 30, top.getX(), 0.5f);
        assertEquals(y + 20, top.getY(), 0.5f);

        // The layer list shows the topmost sticker first; its lock stops the dragging.
        click(editor, R.id.btn_layers);
        RecyclerView layers = editor.findViewById(R.id.panel_layers);
        assertEquals(2, layers.getChildCount());
        // Row 0 is the top sticker, so its lock is the one that stops the dragging.
        layers.getChildAt(0).findViewById(R.id.img_lock).performClick();
        idle();
        assertTrue(top.locked);
        drag(top, 30, 20);
        // The position stays at the first drag's offset and does not move by another 30, so the
        // locked sticker ignores the drag.
        assertEquals(x + 30, top.getX(), 0.5f);
    }

    @Test
    public void hueShadowAndTextureRepaintTheSelectedSticker() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        ImageStickerView sticker = (ImageStickerView) editor.stickerContainer.getChildAt(0);
        Bitmap original = sticker.getOriginalBitmap();
        // A pixel at the centre of the unmodified bitmap is the reference for the hue check.
        int cx = original.getWidth() / 2, cy = original.getHeight() / 2;

        click(editor, R.id.btn_sticker_color);
        slide(editor.hueSeekBar, 60);
        // Sliding the hue changes the displayed bitmap while getOriginalBitmap still returns the
        // unmodified one.
        assertNotEquals(original.getPixel(cx, cy), shown(sticker).getPixel(cx, cy));
        slide(editor.hueSeekBar, 180);

        click(editor, R.id.btn_sticker_shadow);
        slide(editor.horizontalSeekBar, 90);
        slide(editor.verticalSeekBar, 90);
        // A shadow offset of 90 on both bars changes the shown bitmap. The bars then go back to 45
        // before the texture is tried.
        assertFalse(shown(sticker).sameAs(original));
        slide(editor.horizontalSeekBar, 45);
        slide(editor.verticalSeekBar, 45);

        click(editor, R.id.btn_sticker_texture);
        ((ViewGroup) editor.findViewById(R.id.texture_list)).getChildAt(1).performClick();
        assertFalse(shown(sticker).sameAs(original));
        // A texture changes the pixels but keeps the original bitmap's width.
        assertEquals(original.getWidth(), shown(sticker).getWidth());
    }

    /** Crops the selected sticker in CropActivityTwo with the ratio button given. */
    static void crop(ESportPosterEditorActivity editor, int ratioButton) {
        click(editor, R.id.btn_crop);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The editor tells the crop screen it is cropping a sticker through the "value" extra.
        assertEquals("sticker", intent.getStringExtra("value"));
        CropActivityTwo crop = Robolectric.buildActivity(CropActivityTwo.class, intent).setup().get();
        crop.findViewById(ratioButton).performClick();
        crop.findViewById(R.id.done).performClick();
        idle();
    }

    @Test
    public void cropSquareAddsASquareStickerOfTheCrop() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        // A 2:1 crop first, so the square one is cut from a wide sticker.
        crop(editor, R.id.ratio2);
        // The crop adds a new sticker at index 1 and leaves the first one in place. The result is
        // 2:1 within two pixels.
        Bitmap wide = ((ImageStickerView) editor.stickerContainer.getChildAt(1)).getOriginalBitmap();
        assertEquals(wide.getHeight() * 2, wide.getWidth(), 2);
        crop(editor, R.id.square);
        // Three stickers: the art, the wide crop and the square crop.
        assertEquals(3, editor.stickerContainer.getChildCount());
        Bitmap square = ((ImageStickerView) editor.stickerContainer.getChildAt(2)).getOriginalBitmap();
        // A square cut from a 2:1 image takes the full height. For 400x200 that gives 200x200,
        // with one pixel of slack.
        assertEquals(wide.getHeight(), square.getWidth(), 1);
        assertEquals(square.getWidth(), square.getHeight());

        // Image opens the picker, which crops its picture square and adds it the same way.
        click(editor, R.id.btn_image);
        // Only the start of SelectImageTwoActivity is checked here.
        assertEquals(SelectImageTwoActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropLeavesTheRecolouredStickerAsItWas() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        ImageStickerView sticker = (ImageStickerView) editor.stickerContainer.getChildAt(0);
        click(editor, R.id.btn_sticker_color);
        slide(editor.hueSeekBar, 300);
        click(editor, R.id.btn_sticker_shadow);
        slide(editor.horizontalSeekBar, 70);
        Bitmap recoloured = shown(sticker);
        crop(editor, R.id.square);
        // The crop adds a second sticker, and the recoloured one shows exactly the bitmap it
        // showed before.
        assertEquals(2, editor.stickerContainer.getChildCount());
        assertTrue(recoloured.sameAs(shown(sticker)));
    }

    /** Opens the picker from the Colour button, touches its picture at (x, y) and returns it. */
    static PickColorImageActivity pickAt(ESportPosterEditorActivity editor, float x, float y) {
        click(editor, R.id.btn_text_color);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The "way" extra tells the picker that the colour is for text.
        assertEquals("text", intent.getStringExtra("way"));
        PickColorImageActivity picker = Robolectric.buildActivity(PickColorImageActivity.class, intent).setup().get();
        // Only a DOWN event is sent at picture coordinates, and the caller then presses done or
        // back.
        touch(picker.findViewById(R.id.img_base), MotionEvent.ACTION_DOWN, x, y);
        return picker;
    }

    @Test
    public void textFontBackgroundAndPickedColour() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_text);
        click(editor, R.id.btn_add_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text_field)).setText("Team Joe");
        // The preview reflects the typed text before OK is pressed.
        assertEquals("Team Joe", ((TextView) dialog.findViewById(R.id.ed_text_preview)).getText().toString());
        dialog.findViewById(R.id.ed_text_ok).performClick();
        idle();
        TextStickerView text = (TextStickerView) editor.stickerContainer.getChildAt(0);
        assertEquals("Team Joe", text.getText());

        click(editor, R.id.btn_text_font);
        ((GridView) editor.findViewById(R.id.font_grid)).performItemClick(null, 3, 0);
        assertEquals(editor.fonts[3], text.getTextInfo().fontName);

        click(editor, R.id.btn_text_bg);
        // The alpha is set directly and then applied by the row tap, so the text ends up with
        // bgAlpha 200 and background name 2.
        editor.textBgAlphaSeekBar.setProgress(200);
        tapRow(list(editor, R.id.text_bg_list), 2);
        assertEquals(editor.textBackgroundNames[2], text.getTextInfo().bgDrawable);
        assertEquals(200, text.getTextInfo().bgAlpha);

        // The canvas corner is the white background.
        PickColorImageActivity picker = pickAt(editor, 2, 2);
        picker.findViewById(R.id.img_done).performClick();
        assertEquals(Color.WHITE, text.getTextInfo().textColor);

        // Back from the picker leaves the colour as it was.
        editor.textBgAlphaSeekBar.setProgress(255);
        picker = pickAt(editor, editor.canvasWidth / 2f, editor.canvasHeight / 2f);
        picker.findViewById(R.id.img_back).performClick();
        assertTrue(picker.isFinishing());
        // The picker was touched at the canvas centre this time, but back keeps the white picked
        // earlier.
        assertEquals(Color.WHITE, text.getTextInfo().textColor);
    }

    @Test
    public void maskOrnamentAndLayers() {
        ESportPosterEditorActivity editor = openFromLanding();
        int before = centre(editor);
        click(editor, R.id.btn_mask);
        tapRow(list(editor, R.id.mask_list), 0);
        assertEquals(PosterUtils.shapeNames[0], editor.maskName);
        assertEquals(View.GONE, editor.maskPlaceholderView.getVisibility());
        int masked = centre(editor);
        // With shape 0 the centre of the canvas becomes Color.DKGRAY and the placeholder view is
        // hidden.
        assertEquals(Color.DKGRAY, masked);
        assertNotEquals(before, masked);

        click(editor, R.id.btn_ornament);
        tapRow(list(editor, R.id.panel_ornament), 1);
        assertEquals(PosterUtils.ornamentNames[1], editor.ornamentName);
        assertEquals(View.VISIBLE, editor.ornamentView.getVisibility());
        // The ornament overlay changes the centre pixel again compared with the masked canvas.
        assertNotEquals(masked, centre(editor));

        editor.addSticker(PosterUtils.ninjaNames[0], "");
        editor.addText("Layer text");
        idle();
        click(editor, R.id.btn_layers);
        RecyclerView layers = editor.findViewById(R.id.panel_layers);
        // One row for the image sticker and one for the text.
        assertEquals(2, layers.getChildCount());
        // Each row previews its sticker; the lock toggles the text's lock both ways.
        assertTrue(((android.widget.ImageView) layers.getChildAt(1).findViewById(R.id.image1)).getDrawable() != null);
        // The text was added after the sticker, so it is child 1 on the canvas and row 0 in the
        // layer list.
        TextStickerView text = (TextStickerView) editor.stickerContainer.getChildAt(1);
        layers.getChildAt(0).findViewById(R.id.img_lock).performClick();
        assertTrue(text.locked);
        // Row 0 is looked up again instead of reusing the earlier view, so the click reaches
        // whatever row the list shows after the first toggle.
        editor.<RecyclerView>findViewById(R.id.panel_layers).getChildAt(0).findViewById(R.id.img_lock).performClick();
        assertFalse(text.locked);
    }

    @Test
    public void theChosenMarkMovesToTheLastTappedRow() {
        ESportPosterEditorActivity editor = openFromLanding();
        // The text panel then shows its background list; each button is followed by its list.
        click(editor, R.id.btn_text_bg);
        int[] panels = {R.id.btn_mask, R.id.mask_list, R.id.btn_ornament, R.id.panel_ornament, R.id.btn_text, R.id.text_bg_list};
        for (int i = 0; i < panels.length; i += 2) {
            click(editor, panels[i]);
            RecyclerView rows = list(editor, panels[i + 1]);
            tapRow(rows, 0);
            tapRow(rows, 3);
            // Only the last tapped row keeps its mark visible, and the first tapped row's mark
            // goes INVISIBLE.
            assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.view_image).getVisibility());
            assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.view_image).getVisibility());
        }
    }

    @Test
    public void saveImageSaveDesignReopenAndPremium() throws Exception {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_background);
        ((GridView) editor.findViewById(R.id.gridview)).performItemClick(null, 2, 0);
        click(editor, R.id.btn_mask);
        tapRow(list(editor, R.id.mask_list), 0);
        // This value is later expected in the stored design as "maskAlpha":102.
        slide(editor.maskAlphaSeekBar, 102);
        click(editor, R.id.btn_ornament);
        tapRow(list(editor, R.id.panel_ornament), 1);
        click(editor, R.id.btn_stickers);
        tapArt(editor, 5);
        ImageStickerView sticker = (ImageStickerView) editor.stickerContainer.getChildAt(0);
        drag(sticker, 15, 10);
        click(editor, R.id.btn_sticker_color);
        slide(editor.hueSeekBar, 300);
        click(editor, R.id.btn_sticker_shadow);
        slide(editor.horizontalSeekBar, 70);
        editor.addText("Team Joe");
        click(editor, R.id.btn_text);
        click(editor, R.id.btn_text_font);
        ((GridView) editor.findViewById(R.id.font_grid)).performItemClick(null, 3, 0);
        click(editor, R.id.btn_text_bg);
        tapRow(list(editor, R.id.text_bg_list), 2);
        // Picking at (2, 2) takes the template background colour for the text.
        pickAt(editor, 2, 2).findViewById(R.id.img_done).performClick();

        click(editor, R.id.btn_save_image);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ESportShareImageAct.class.getName(), share.getComponent().getClassName());
        assertEquals("logo", share.getStringExtra("way"));
        File png = new File(share.getStringExtra("uri"));
        // The PNG is written straight into the editor's save folder, and the share screen receives
        // it with way "logo".
        assertEquals(ESportPosterEditorActivity.getSaveFolder(), png.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertTrue(saved.sameAs(editor.snapshot()));
        // After saving, a dialog with a visible OK button is showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).isShown());

        Bitmap before = editor.snapshot();
        click(editor, R.id.btn_save_design);
        assertEquals(1, DatabaseHandler.getInstance(app).getTemplates("USER").size());
        String row = DatabaseHandler.getInstance(app).getTemplates("USER").get(0).source;
        // The stored JSON must carry the mask, its alpha, the ornament and an effects array
        // beginning with the hue of 300 and the shadow of 70 set above.
        assertTrue(row, row.contains("\"mask\":\"" + PosterUtils.shapeNames[0]) && row.contains("\"maskAlpha\":102")
                && row.contains("\"ornament\":\"" + PosterUtils.ornamentNames[1]) && row.contains("\"effects\":[300,70,45,10,20]"));

        // Back on the landing screen: Saved templates, then a tap on the design.
        EsportLandingAct landing = Robolectric.buildActivity(EsportLandingAct.class).setup().get();
        landing.findViewById(R.id.btnSaveTemplates_Elogo).performClick();
        ESportTemplatesSavedActivity savedList = Robolectric.buildActivity(ESportTemplatesSavedActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().visible().get();
        // The saved-templates pager's first page is a RecyclerView of designs.
        RecyclerView designs = (RecyclerView) ((ViewGroup) savedList.findViewById(R.id.pager)).getChildAt(0);
        ESportTemplatesSavedActivityTest.awaitRenders(designs, 1);
        ESportTemplatesSavedActivityTest.tap(designs, designs.getChildAt(0));
        ESportPosterEditorActivity again = open(shadowOf(savedList).getNextStartedActivity());
        Bitmap after = again.snapshot();
        int differing = 0;
        for (int x = 0; x < after.getWidth(); x++) {
            for (int y = 0; y < after.getHeight(); y++) {
                differing += after.getPixel(x, y) == before.getPixel(x, y) ? 0 : 1;
            }
        }
        // Below 0.5% of the pixels may differ. A 720x720 canvas has 518400 pixels, which allows up
        // to 2591 differences.
        assertTrue("pixels differing: " + differing, differing < after.getWidth() * after.getHeight() / 200);

        // Premium: the billing stand-in answers unpaid, so Monthly unlocks nothing.
        premiumMonthly(again);
        // Monthly fails here, so the designer flag stays false and the failure toast is shown.
        assertFalse(again.preferences.getBoolean("isDesignerPurchased", false));
        assertEquals(app.getString(R.string.ed_premium_failed), ShadowToast.getTextOfLatestToast());
    }

    static Dialog premiumMonthly(ESportPosterEditorActivity editor) {
        // The premium dialog is reached through the plain-background dialog. The premium dialog is
        // returned so callers can close it or check that it closed.
        click(editor, R.id.btn_bg_plain);
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_bg_premium).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.btn_PremiumMonthly).performClick();
        return premium;
    }

    @Test
    public void paidMonthlyUnlocksAndNoThanksCloses() {
        ESportPosterEditorActivity editor = openFromLanding();
        Dialog premium = premiumMonthly(editor);
        premium.findViewById(R.id.no_thanks).performClick();
        // No thanks closes the premium dialog.
        assertFalse(premium.isShowing());
        BillingService.setPurchased(true);
        premium = premiumMonthly(editor);
        // Once billing reports a purchase, Monthly stores isDesignerPurchased and closes the
        // dialog.
        assertTrue(editor.preferences.getBoolean("isDesignerPurchased", false));
        assertFalse(premium.isShowing());
    }

    @Test
    public void secondImageSaveAsksTheServiceToDropTheFirstPng() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_save_image);
        String first = shadowOf(editor).getNextStartedActivity().getStringExtra("uri");
        // The first save starts no service because there is no earlier PNG to replace.
        assertNull(shadowOf(app).getNextStartedService());
        // Advances the clock by 5 ms so the second save happens at a later time than the first.
        SystemClock.sleep(5);
        click(editor, R.id.btn_save_image);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ActivityDestroyService.class.getName(), service.getComponent().getClassName());
        assertEquals(first, service.getStringExtra("oldpath"));
        // The service gets the earlier file as "oldpath" and the just-saved one as "newPath", the
        // same keys ActivityDestroyServiceTest starts the service with.
        assertEquals(shadowOf(editor).getNextStartedActivity().getStringExtra("uri"), service.getStringExtra("newPath"));
    }

    @Test
    public void savingAnOpenedDesignUpdatesItButADesignerOneIsCopied() {
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        // A 2:1 design on background t3 with one text item. Its colour -65536 is asserted below as
        // Color.RED, and its rotation is 15.
        String design = "{\"ratio\":\"2:1\",\"background\":\"t3\",\"items\":[{\"kind\":\"text\",\"text\":\"Hi\","
                + "\"font\":\"\",\"color\":-65536,\"bgDrawable\":\"0\",\"bgAlpha\":255,\"bgColor\":0,"
                + "\"x\":0.1,\"y\":0.2,\"w\":0.5,\"h\":0.3,\"rotation\":15}]}";
        int user = (int) db.insertTemplate("USER", design);
        int designer = (int) db.insertTemplate("DESIGNER", design);

        ESportPosterEditorActivity editor = open(new Intent(app, ESportPosterEditorActivity.class)
                .putExtra("templateId", user).putExtra("Temp_Type", "USER"));
        // Opening by templateId applies the stored 2:1 ratio, within two pixels.
        assertEquals(editor.canvasWidth, editor.canvasHeight * 2, 2);
        TextStickerView text = (TextStickerView) editor.stickerContainer.getChildAt(0);
        assertEquals(Color.RED, text.getTextInfo().textColor);
        assertEquals(15f, text.getRotation(), 0.01f);
        click(editor, R.id.btn_save_design);
        // Saving a design opened from a USER row updates that row, so the count stays at one.
        assertEquals(1, db.getTemplates("USER").size());

        editor = open(new Intent(app, ESportPosterEditorActivity.class)
                .putExtra("templateId", designer).putExtra("Temp_Type", "DESIGNER"));
        click(editor, R.id.btn_save_design);
        assertEquals(2, db.getTemplates("USER").size());
        // Saving from a DESIGNER row adds a new USER row and leaves the designer row's source
        // exactly as it was inserted.
        assertEquals(design, db.getTemplate(designer).source);
    }

    @Test
    public void cropAndColourNeedASelection() {
        ESportPosterEditorActivity editor = openFromLanding();
        click(editor, R.id.btn_crop);
        // With nothing selected, crop starts no activity and a toast asks for a sticker. The
        // colour button asks for a text in the same way.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(app.getString(R.string.ed_select_sticker), ShadowToast.getTextOfLatestToast());
        click(editor, R.id.btn_text_color);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(app.getString(R.string.ed_select_text), ShadowToast.getTextOfLatestToast());
    }
}
