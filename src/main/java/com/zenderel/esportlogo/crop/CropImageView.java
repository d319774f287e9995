/*
 * Lets the user choose a rectangle of a bitmap by touch. cropRect is held in bitmap pixels.
 * imageMatrix maps the rectangle to the view for drawing, and its inverse maps touches back, both
 * rebuilt from the current view size on each call. Setting the bitmap, the ratio flag or the ratio
 * resets the box. ACTION_DOWN decides whether a corner or the whole box is grabbed, ACTION_MOVE
 * resizes or shifts it, and getCroppedImage copies the pixels under it.
 */
package com.zenderel.esportlogo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap, fitted and centred, with a crop box. A drag inside the box moves it; a drag
 * near a corner resizes it, keeping aspectRatioX:aspectRatioY while fixedAspectRatio is on.
 * The box is kept in bitmap pixels, so getCroppedImage works before the view is laid out.
 */
public class CropImageView extends View {

    /** Touch distance from a corner, in view px, that grabs that corner. */
    public static final float CORNER_TOUCH = 60f;
    /**
     * Lower bound, in bitmap pixels, for each side that moveCorner computes before the ratio and
     * the bitmap edges limit it.
     */
    public static final float MIN_SIZE = 10f;

    public Bitmap bitmap;
    public RectF cropRect = new RectF();
    public boolean fixedAspectRatio = false;
    public int aspectRatioX = 1, aspectRatioY = 1;

    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint shadePaint = new Paint();
    // touch state: the grabbed corner (-1 none, 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom)
    public int corner = -1;
    /**
     * True from a down event that landed on the box or on a corner until the touch ends.
     */
    public boolean dragging;
    /**
     * The previous touch point in bitmap pixels, so each move shifts the box by the difference.
     */
    public float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
        // Translucent black for the part of the image outside the box.
        shadePaint.setColor(0x99000000);
    }

    /** Shows bm and resets the box to the whole bitmap, or the largest centred box of the ratio. */
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetCropRect();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropRect();
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        resetCropRect();
        invalidate();
    }

    public void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // The widest box of the ratio that fits; an 800x600 bitmap at 16:9 gives boxW =
            // min(800, 1066.7) = 800 and boxH = 450, placed at top (600 - 450) / 2 = 75.
            float boxW = Math.min(w, h * ratio), boxH = boxW / ratio;
            cropRect.set((w - boxW) / 2, (h - boxH) / 2, (w + boxW) / 2, (h + boxH) / 2);
        } else {
            cropRect.set(0, 0, w, h);
        }
    }

    /** The pixels of the bitmap inside the crop box. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(cropRect.left), top = Math.round(cropRect.top);
        // Rounding can carry the region one pixel past the edge, which createBitmap rejects, so
        // each side is capped; max(1, ...) prevents a zero size. With left 99.5 and right 1000,
        // left becomes 100 and width min(900, 901) = 900.
        int width = Math.min(bitmap.getWidth() - left, Math.max(1, Math.round(cropRect.width())));
        int height = Math.min(bitmap.getHeight() - top, Math.max(1, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Bitmap-to-view matrix: fit centre. */
    public Matrix imageMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return matrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = imageMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF box = new RectF();
        // Maps the image bounds into view coordinates in place, so the shade covers only the drawn
        // image and not the empty bands.
        matrix.mapRect(image);
        matrix.mapRect(box, cropRect);
        Path shade = new Path();
        // With EVEN_ODD, the area covered by both rectangles becomes a hole, so only the image
        // outside the box is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(image, Path.Direction.CW);
        shade.addRect(box, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(box, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the mapping has no usable size, so touches are refused.
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        // touch point in bitmap pixels
        Matrix inverse = new Matrix();
        imageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        // mapRadius(1) gives the number of bitmap pixels that one view pixel spans, so the grab
        // distance stays CORNER_TOUCH view pixels at any zoom; a 2000 px bitmap fitted into 1000
        // px gives scale 2 and a 120 px radius in the bitmap.
        float scale = inverse.mapRadius(1f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
                corner = -1;
                // All four corners are tested and the last one in range wins, so on a box small
                // enough for several corners to be near, the highest index is grabbed.
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(p[0] - corners[i][0], p[1] - corners[i][1]) < CORNER_TOUCH * scale) {
                        corner = i;
                    }
                }
                // Returning false for a touch outside the box and corners means this view receives
                // no further events for that gesture.
                dragging = corner >= 0 || cropRect.contains(p[0], p[1]);
                lastX = p[0];
                lastY = p[1];
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    moveCorner(p[0], p[1]);
                } else if (dragging) {
                    // The shift is clamped so the box stays inside the bitmap: dx lies between
                    // -left and width - right; with left 10, a drag of -25 moves only -10.
                    float dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, p[0] - lastX));
                    float dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, p[1] - lastY));
                    cropRect.offset(dx, dy);
                }
                // Updated after every move, so the next move is measured from this point.
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                corner = -1;
                dragging = false;
                return true;
        }
        return false;
    }

    /** Moves the grabbed corner to (x, y) within the bitmap; the opposite corner stays. */
    public void moveCorner(float x, float y) {
        // Corners 0 and 3 are on the left and corners 0 and 1 are on top; the diagonally opposite
        // corner is the anchor.
        boolean left = corner == 0 || corner == 3, top = corner == 0 || corner == 1;
        float fixedX = left ? cropRect.right : cropRect.left, fixedY = top ? cropRect.bottom : cropRect.top;
        x = Math.max(0, Math.min(bitmap.getWidth(), x));
        y = Math.max(0, Math.min(bitmap.getHeight(), y));
        // The size runs from the anchor to the point clamped into the bitmap; if the point crosses
        // the anchor, the box is still placed on the grabbed corner's side.
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX)), h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            // the farther side sets the size, the bitmap edges limit it
            float maxW = left ? fixedX : bitmap.getWidth() - fixedX, maxH = top ? fixedY : bitmap.getHeight() - fixedY;
            // The width is the larger of the dragged width and the height converted by the ratio,
            // then capped by the room to the bitmap edges on both axes; with ratio 1, anchor (300,
            // 300) and corner 2 on a 500x400 bitmap, maxW 200 and maxH 100 cap the width at 100.
            w = Math.min(Math.max(w, h * ratio), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        }
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY,
                left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }
}
