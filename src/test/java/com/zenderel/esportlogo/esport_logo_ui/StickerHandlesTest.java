/*
 * Opens the poster editor from its landing screen under Robolectric, adds the first sticker art,
 * then sends touch events to that sticker's rotate and scale handles and clicks its delete handle.
 * All steps work on the same sticker and run in order, so each check after the first starts from
 * the rotation and size the earlier steps left.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.click;
import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.idle;
import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.tapArt;
import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.zenderel.esportlogomaker.R;

import app.sticker.image.view.ImageStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The handles of a sticker on the editor's canvas (app.sticker.StickerFrame). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerHandlesTest {

    /** The sticker handles: rotate turns, scale resizes, neither while locked; delete removes. */
    @Test
    public void stickerHandlesTurnResizeAndDelete() {
        ESportPosterEditorActivity editor = new ESportPosterEditorActivityTest().openFromLanding();
        click(editor, R.id.btn_stickers);
        tapArt(editor, 0);
        ImageStickerView sticker = (ImageStickerView) editor.stickerContainer.getChildAt(0);
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // Centre of the sticker in screen coordinates; the rotate gesture is placed relative to
        // this point.
        float cx = at[0] + sticker.getWidth() / 2f, cy = at[1] + sticker.getHeight() / 2f;

        // From right of the centre to below it is a quarter turn clockwise.
        touch(sticker.rotateHandle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(sticker.rotateHandle, MotionEvent.ACTION_MOVE, cx, cy + 100);
        // Allows one degree of slack for the angle worked out from the touch points.
        assertEquals(90f, sticker.getRotation(), 1f);

        // The scale drag starts at 0,0, so the expected size change equals the move: 20 pixels
        // narrower and 10 shorter.
        int width = sticker.getWidth(), height = sticker.getHeight();
        touch(sticker.scaleHandle, MotionEvent.ACTION_DOWN, 0, 0);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, -20, -10);
        // Width and height change only after a layout pass, which idle lets run.
        idle();
        assertEquals(width - 20, sticker.getWidth());
        assertEquals(height - 10, sticker.getHeight());

        // With the lock on, a half-turn drag and a 30-pixel shrink must leave the sticker at 90
        // degrees and at the earlier width.
        sticker.setLocked(true);
        touch(sticker.rotateHandle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(sticker.rotateHandle, MotionEvent.ACTION_MOVE, cx - 100, cy);
        touch(sticker.scaleHandle, MotionEvent.ACTION_DOWN, 0, 0);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, -30, -30);
        idle();
        assertEquals(90f, sticker.getRotation(), 1f);
        assertEquals(width - 20, sticker.getWidth());

        sticker.deleteHandle.performClick();
        assertEquals(0, editor.stickerContainer.getChildCount());
    }
}
