// Stand-in for com.flask.colorpicker.ColorPickerView (colorpicker is not served here): draws a
// colour field (hue left to right; white at the top, the full hue in the middle, black at the
// bottom); a touch reports the colour under it to the changed listeners while it moves and to the
// selected listeners when it lifts.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The library draws a round colour wheel with separate lightness and alpha sliders; here a flat
 * rectangle carries both hue and shade.
 */
public class ColorPickerView extends View {
    public final List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    public final List<OnColorSelectedListener> listeners = new ArrayList<>();
    public final Paint huePaint = new Paint(), shadePaint = new Paint(), markPaint = new Paint();
    public int selectedColor = Color.WHITE;
    public float markX = -1, markY = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** The colour drawn at this point of the field. */
    public int colorAt(float x, float y) {
        float hue = 360f * Math.max(0, Math.min(x / getWidth(), 1f)) % 360f;
        float t = Math.max(0, Math.min(y / getHeight(), 1f));
        return Color.HSVToColor(new float[]{hue, t < 0.5f ? 2 * t : 1f, t < 0.5f ? 1f : 2 * (1 - t)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The library keeps its view square, taking the smaller side; here the height follows the
        // width only when the height is not given exactly.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(60f * i) % 360f, 1f, 1f});
        }
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{Color.WHITE, 0x00FFFFFF, Color.TRANSPARENT, Color.BLACK},
                new float[]{0f, 0.5f, 0.5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (markX >= 0) {
            markPaint.setColor(markY < getHeight() / 2f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(markX, markY, 8 * getResources().getDisplayMetrics().density, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            markX = event.getX();
            markY = event.getY();
            int color = colorAt(markX, markY);
            if (color != selectedColor) {
                selectedColor = color;
                for (OnColorChangedListener listener : new ArrayList<>(colorChangedListeners)) {
                    listener.onColorChanged(color);
                }
            }
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onColorSelected(selectedColor);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
