/*
 * Rasterises a drawable resource into a new ARGB_8888 bitmap of a requested box, and can shrink
 * one side so the result keeps the drawable's proportions.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * Draws drawable resId into a new bitmap of width by height. With keepRatio the bitmap is
     * shrunk on one side to the drawable's own ratio (a drawable with no intrinsic size fills the
     * whole box).
     */
    public static Bitmap getResizedBitmap(Context context, int resId, int width, int height, boolean keepRatio) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        int w = width, h = height;
        if (keepRatio && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The smaller scale factor makes the drawable fit inside the box; a 200x100 drawable
            // in a 400x400 box gets min(2, 4) = 2, which gives 400x200.
            float scale = Math.min(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
            // Math.max(1, ...) keeps each side at least one pixel, because createBitmap rejects a
            // zero size.
            w = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
            h = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
