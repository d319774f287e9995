/*
 * Gives StickerView a custom-drawn child that paints the text with one shared TextPaint. Every
 * setter changes that paint or the string and invalidates the child, so the next onDraw shows it.
 * Drawing may shrink the paint's size for one frame but always restores it, so getters and later
 * draws start from the size that was set.
 */
package logo.maker.app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

/**
 * A sticker that draws one line of text, centred, with textPaint: its typeface, colour, size
 * (in px) and shadow layer are what the setters put there. A text too wide for its box at that
 * size is drawn smaller, so that it shows whole.
 */
public class StickerTextView extends StickerView {

    public TextPaint textPaint;
    public String text = "";
    public View textView;

    public StickerTextView(Context context) {
        super(context);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Centre alignment makes drawText's x the middle of the text's advance, which is why
        // onDraw passes half the view's width.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(70f);
        textView = new View(context) {
            final Rect ink = new Rect();

            @Override
            public void onDraw(Canvas canvas) {
                // The ink reaches half from the centre; if that passes the room that a 4 px margin
                // and the shadow leave at each side, it is drawn smaller to fit. textPaint keeps the set size.
                float size = textPaint.getTextSize(), advance = textPaint.measureText(text);
                // For a 400 px wide view with no shadow, room is 200 − 4 − 0 = 196 px on each side
                // of the centre.
                float room = getWidth() / 2f - 4 - 2 * textPaint.getShadowLayerRadius();
                textPaint.getTextBounds(text, 0, text.length(), ink);
                // getTextBounds measures from the text's start, while drawing is centred on the
                // advance. Each side's reach from the centre is therefore advance/2 − ink.left on
                // the left and ink.right − advance/2 on the right. With advance 500, ink.left 2
                // and ink.right 498, half is 248, which is above 196, so the text is drawn at 70 ×
                // 196 / 248 ≈ 55.3.
                float half = Math.max(advance / 2 - ink.left, ink.right - advance / 2);
                textPaint.setTextSize(half > room ? size * room / half : size);
                // ascent is negative, so this baseline puts the midpoint between ascent and
                // descent at the view's vertical centre.
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(text, getWidth() / 2f, y, textPaint);
                textPaint.setTextSize(size);
            }
        };
        setMainView(textView);
    }

    public void setText(String text) {
        // Null is kept as an empty string, which measures zero wide and is never shrunk.
        this.text = text == null ? "" : text;
        textView.invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        textView.invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        textView.invalidate();
    }

    public void setColor(int color) {
        textPaint.setColor(color);
        textView.invalidate();
    }

    public int getColor() {
        return textPaint.getColor();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    /** A shadow of this radius and colour, offset by a fifth of the radius; 0 or less removes it. */
    public void setShadow(float radius, int color) {
        // A radius of 15 gives an offset of 3 px right and 3 px down. In onDraw, the radius also
        // takes twice its value from the room at each side.
        textPaint.setShadowLayer(radius, radius / 5f, radius / 5f, color);
        textView.invalidate();
    }
}
