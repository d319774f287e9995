/*
 * Runs as a chain of two results. PICK_IMAGE returns the user's choice, which is decoded into the
 * static selectedBitmap. CROP_IMAGE returns once CropActivityTwo has produced its static
 * croppedBitmap. Both hand-offs go through static fields rather than the intents, so each must be
 * set before the next step starts.
 */
package com.zenderel.esportlogo.esport_logo_ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.poster.util.PosterUtils;

import java.io.InputStream;

/**
 * Adds a picked image as a sticker: asks for an image, has CropActivityTwo crop it square
 * ("value" "image" reads selectedBitmap), then gives the crop to the editor and closes. A cancel
 * at either step just closes.
 */
public class SelectImageTwoActivity extends Activity {
    public static final int PICK_IMAGE = 1, CROP_IMAGE = 2;
    /** The picked image, read by CropActivityTwo in "image" mode. */
    public static Bitmap selectedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first start: after recreation the picker is already open and its result still
        // arrives here, so launching it again would open a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no URI, falls through to finish().
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // Any exception while opening or decoding is caught below and leaves
                // selectedBitmap null. decodeStream also returns null for data that isn't an
                // image.
                InputStream in = getContentResolver().openInputStream(data.getData());
                selectedBitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                selectedBitmap = null;
            }
            // An unreadable file is treated as a cancel.
            if (selectedBitmap != null) {
                startActivityForResult(new Intent(this, CropActivityTwo.class).putExtra("value", "image"), CROP_IMAGE);
                // Returning keeps the activity open until the crop result comes back; every other
                // path ends at finish().
                return;
            }
        } else if (requestCode == CROP_IMAGE && resultCode == RESULT_OK) {
            // Reads editorInstance directly, so the editor must still exist. The sticker is added
            // from the path that PosterUtils.saveStickerPath returns for the crop.
            ESportPosterEditorActivity.editorInstance.addSticker("0", PosterUtils.saveStickerPath(CropActivityTwo.croppedBitmap));
        }
        finish();
    }
}
