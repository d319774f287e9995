/*
 * Adds a single ImageView between the border and the handles. Beside it the view keeps what a
 * design needs to save or re-edit an image sticker: the bitmap as set, its source, and the last
 * effect values and texture. Touch handling comes entirely from StickerFrame.
 */
package app.sticker.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.sticker.StickerFrame;

/**
 * Movable, resizable, turnable image sticker. Child 0 is the border frame, child 1 the ImageView,
 * then the handles.
 */
public class ImageStickerView extends StickerFrame {
    public ImageView mainImageView;
    /**
     * Replaced on every setBitmap call; a processed bitmap shown through getMainImageView leaves
     * it as it was.
     */
    public Bitmap originalBitmap;
    /** Drawable name or file path, what a saved design stores. */
    public String source;
    /** The effect bar values (hue, shadow across and down, blur, texture size) and texture last applied. */
    public int[] effects;
    public String texture;

    public ImageStickerView(Context context) {
        super(context);
        mainImageView = new ImageView(context);
        // FIT_CENTER keeps the image's aspect ratio inside the resized sticker.
        mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The same inset as the border, so the image fills the frame.
        addView(mainImageView, contentParams());
        // Must come after the image, so the handles draw above it.
        addHandles();
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

    /** Keeps the bitmap as the original and shows it. */
    public void setBitmap(Bitmap bitmap) {
        originalBitmap = bitmap;
        mainImageView.setImageBitmap(bitmap);
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Declared here but used by StickerFrame for both image and text stickers.
     */
    public interface OnStickerTouchListener {
        void onStickerTouched(View sticker);

        void onStickerDeleted(View sticker);
    }
}
