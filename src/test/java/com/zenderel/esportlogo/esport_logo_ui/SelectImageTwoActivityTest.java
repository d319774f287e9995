package com.zenderel.esportlogo.esport_logo_ui;

import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.click;
import static com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.zenderel.esportlogomaker.R;

import app.sticker.image.view.ImageStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTwoActivityTest {

    /**
     * Kept in a field so the tests can reach the picker after openPicker returns only the pick
     * intent.
     */
    SelectImageTwoActivity select;

    /** Opens the picker as the editor's Image button starts it; returns its image request. */
    Intent openPicker(ESportPosterEditorActivity editor) {
        // This drops starts already recorded while the editor was opened, so that the queues read
        // next hold only the picker's intents.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(editor, R.id.btn_image);
        select = Robolectric.buildActivity(SelectImageTwoActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        return pick;
    }

    @Test
    public void pickedImageIsCroppedSquareAndAdded() throws Exception {
        ESportPosterEditorActivity editor = new ESportPosterEditorActivityTest().openFromLanding();
        Intent pick = openPicker(editor);
        // A wide red picture, as a gallery would hand it back.
        Bitmap picture = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // receiveResult delivers the result to the picker as onActivityResult for the pick
        // request.
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals(300, SelectImageTwoActivity.selectedBitmap.getWidth());

        Intent cropIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(CropActivityTwo.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals("image", cropIntent.getStringExtra("value"));
        CropActivityTwo crop = Robolectric.buildActivity(CropActivityTwo.class, cropIntent).setup().get();
        crop.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop's result is handed to the picker by hand, with the crop intent as the matching
        // request.
        shadowOf(select).receiveResult(cropIntent, Activity.RESULT_OK, new Intent());
        // Idling runs work posted to the main looper, after which the sticker is in the editor.
        idle();

        assertTrue(select.isFinishing());
        assertEquals(1, editor.stickerContainer.getChildCount());
        Bitmap added = ((ImageStickerView) editor.stickerContainer.getChildAt(0)).getOriginalBitmap();
        assertEquals(added.getWidth(), added.getHeight());
        // A red centre pixel shows that the crop kept the picture's content.
        assertEquals(Color.RED, added.getPixel(added.getWidth() / 2, added.getHeight() / 2));
    }

    @Test
    public void cancelledPickClosesWithoutCrop() {
        ESportPosterEditorActivity editor = new ESportPosterEditorActivityTest().openFromLanding();
        Intent pick = openPicker(editor);
        shadowOf(select).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        assertTrue(select.isFinishing());
        // A null here means no crop screen was requested after the cancel.
        assertNull(shadowOf(select).getNextStartedActivityForResult());
        assertEquals(0, editor.stickerContainer.getChildCount());
    }
}
