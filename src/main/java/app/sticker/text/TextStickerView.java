/*
 * Keeps a TextInfo in step with the views: each setter writes the field first and then updates the
 * matching view, so the record can be stored as it is. The background ImageView shows either a
 * colour or a named drawable, never both, and bgAlpha applies to whichever is shown. The TextView
 * sizes its text to its bounds, so a resize from the scale handle changes the font size without
 * any code here.
 */
package app.sticker.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import app.sticker.StickerFrame;

/**
 * Movable, resizable, turnable text sticker. Child 0 is the border frame, child 1 the background
 * ImageView, child 2 the TextView drawing the text, then the handles. The text grows and shrinks
 * with the sticker.
 */
public class TextStickerView extends StickerFrame {
    /**
     * The stored state; setters update it and the views together.
     */
    public TextInfo textInfo = new TextInfo();
    public ImageView bgImageView;
    public TextView textView;

    public TextStickerView(Context context) {
        super(context);
        bgImageView = new ImageView(context);
        // FIT_XY stretches the colour or drawable across the whole content area.
        bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgImageView, contentParams());
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textInfo.textColor);
        // Uniform auto-size fits the text to the view's bounds as the sticker's size changes.
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // Same inset as the border, placed over the background image.
        addView(textView, contentParams());
        addHandles();
    }

    /** What a saved design stores of a text; bgDrawable "0" means no background drawable. */
    public static class TextInfo {
        public String text = "", fontName = "";
        /**
         * Matches the colour set on the TextView in the constructor.
         */
        public int textColor = Color.BLACK;
        public int bgColor = 0, bgAlpha = 255;
        public String bgDrawable = "0";
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setText(String text) {
        textInfo.text = text;
        textView.setText(text);
    }

    public String getText() {
        return textInfo.text;
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        textView.setTextColor(color);
    }

    /** assetPath is a font under assets, e.g. "fonts/x.ttf". */
    public void setTextFont(String assetPath) {
        textInfo.fontName = assetPath;
        // Records the path before loading the font.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), assetPath));
    }

    /** A drawable name shown behind the text; it replaces any background colour. "0" clears it. */
    public void setBgDrawable(String name) {
        textInfo.bgDrawable = name;
        // "0" clears the image but leaves bgColor as it is.
        if (name.equals("0")) {
            bgImageView.setImageDrawable(null);
        } else {
            // The colour is cleared so the stored state shows only the drawable; the name is
            // looked up as a drawable resource of this package.
            textInfo.bgColor = 0;
            bgImageView.setImageResource(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        }
    }

    public String getBgDrawable() {
        return textInfo.bgDrawable;
    }

    /** 0..255, applied to whichever background shows. */
    public void setBgAlpha(int alpha) {
        textInfo.bgAlpha = alpha;
        // The image alpha belongs to the ImageView, so it also applies to a colour or drawable set
        // later.
        bgImageView.setImageAlpha(alpha);
    }

    /** A plain colour behind the text; it replaces any background drawable. 0 clears it. */
    public void setBgColor(int color) {
        textInfo.bgColor = color;
        // Setting a colour always clears the drawable name.
        textInfo.bgDrawable = "0";
        // A colour of 0 clears the view rather than drawing a transparent ColorDrawable.
        bgImageView.setImageDrawable(color == 0 ? null : new ColorDrawable(color));
    }
}
