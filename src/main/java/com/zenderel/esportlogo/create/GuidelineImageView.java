package com.zenderel.esportlogo.create;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

public class GuidelineImageView extends AppCompatImageView {


    /**
     * One-shot flags: onDraw resets them right after using them.
     */
    public boolean highlightFirst = false;
    public boolean highlightSecond = false;

    /**
     * One paint shared by every line; its colour is changed between lines, so the order of colour
     * changes in onDraw matters.
     */
    public Paint linePaint = new Paint();

    public GuidelineImageView(Context context, AttributeSet attributeSet) {

        super(context, attributeSet);

        linePaint.setColor(Color.WHITE);
        // 2 dp stroke with 3 dp dashes and 3 dp gaps, starting at phase 1.
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        float dash = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        linePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 1));
        linePaint.setStyle(Paint.Style.STROKE);

    }

    public final void drawLine(Canvas canvas, int startX, int startY, int endX, int endY, Paint linePaint) {

        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, linePaint);
    }

    public void setHighlights(boolean first, boolean second) {
        highlightFirst = first;
        highlightSecond = second;
        // invalidate schedules onDraw, which uses and then clears the flags.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, width 400 puts white verticals at 100, 200 and 300 and black ones at 102,
        // 202 and 302.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        linePaint.setColor(Color.WHITE);
        drawLine(canvas, width / 4, 0, width / 4, height, linePaint);
        drawLine(canvas, width / 2, 0, width / 2, height, linePaint);
        drawLine(canvas, 3 * width / 4, 0, 3 * width / 4, height, linePaint);
        drawLine(canvas, 0, height / 4, width, height / 4, linePaint);
        drawLine(canvas, 0, height / 2, width, height / 2, linePaint);
        drawLine(canvas, 0, 3 * height / 4, width, 3 * height / 4, linePaint);
        linePaint.setColor(Color.BLACK);
        drawLine(canvas, width / 4 + 2, 0, width / 4 + 2, height, linePaint);
        // Red applies only to the next line, the centre vertical, because the colour is set back
        // to black right after it.
        if (highlightFirst) {
            linePaint.setColor(Color.RED);
            highlightFirst = false;
        }

        drawLine(canvas, width / 2 + 2, 0, width / 2 + 2, height, linePaint);
        linePaint.setColor(Color.BLACK);
        drawLine(canvas, 3 * width / 4 + 2, 0, 3 * width / 4 + 2, height, linePaint);
        drawLine(canvas, 0, height / 4 + 2, width, height / 4 + 2, linePaint);
        // Red applies only to the horizontal centre line, again reset to black right after.
        if (highlightSecond) {
            linePaint.setColor(Color.RED);
            highlightSecond = false;
        }

        drawLine(canvas, 0, height / 2 + 2, width, height / 2 + 2, linePaint);
        linePaint.setColor(Color.BLACK);
        drawLine(canvas, 0, 3 * height / 4 + 2, width, 3 * height / 4 + 2, linePaint);

    }
}
