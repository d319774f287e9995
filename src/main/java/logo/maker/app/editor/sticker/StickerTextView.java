package logo.maker.app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

/**
 * A sticker that draws one line of text, centred, with textPaint: its typeface, colour, size
 * (in px) and shadow layer are what the setters put there.
 */
public class StickerTextView extends StickerView {

    public TextPaint textPaint;
    public String text = "";
    public View textView;

    public StickerTextView(Context context) {
        super(context);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(70f);
        textView = new View(context) {
            @Override
            public void onDraw(Canvas canvas) {
                float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(text, getWidth() / 2f, y, textPaint);
            }
        };
        setMainView(textView);
    }

    public void setText(String text) {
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
        textPaint.setShadowLayer(radius, radius / 5f, radius / 5f, color);
        textView.invalidate();
    }
}
