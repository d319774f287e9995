/*
 * Wraps a plain ImageView as the sticker's main view, so it sits under the border and handles that
 * StickerView adds.
 */
package logo.maker.app.editor.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A sticker that shows a drawable, scaled to fit inside the sticker.
 */
public class StickerImageView extends StickerView {

    public ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setMainView(imageView);
    }

    public void setImageDrawable(Drawable drawable) {
        // FIT_CENTER scales the drawable to the main view, which is inset from each sticker edge
        // by half a handle, 20 px.
        imageView.setImageDrawable(drawable);
    }
}
