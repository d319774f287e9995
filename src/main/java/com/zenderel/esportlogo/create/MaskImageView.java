/*
 * Draws the ImageView's picture only where a shape drawable is opaque. The shape is rendered into
 * a bitmap the size of the view, and the DST_IN paint then scales each picture pixel by the
 * shape's alpha at that point. The shape bitmap is cached, and it is rebuilt only after setMask or
 * a change in view size.
 */
package com.zenderel.esportlogo.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.poster.util.PosterUtils;

/**
 * An image view whose picture is cut to a shape drawable. With no shape set (0) it draws nothing.
 */
public class MaskImageView extends ImageView {

    public int maskId;
    public Bitmap maskBitmap;
    public Paint maskPaint = new Paint();

    public MaskImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // DST_IN keeps the destination, which is the picture, and multiplies it by the source
        // alpha, so transparent parts of the shape erase the picture.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** shapeId is a drawable id; 0 hides the picture. */
    public void setMask(int shapeId) {
        maskId = shapeId;
        // Dropping the cached bitmap makes the next onDraw render the new shape.
        maskBitmap = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing is also skipped before layout, when a bitmap of zero size could not be made.
        if (maskId == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = PosterUtils.drawableToBitmap(getContext().getDrawable(maskId), getWidth(), getHeight());
        }
        // The picture goes into a layer that the shape's alpha then cuts.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        // Restoring the layer composites the masked picture onto the real canvas; without the
        // separate layer, DST_IN would also erase whatever lies below this view.
        canvas.restoreToCount(layer);
    }
}
