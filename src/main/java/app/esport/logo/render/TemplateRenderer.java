/*
 * Turns a design's JSON into a bitmap. render parses the ratio and fits a canvas of that shape
 * inside width by height, then fills the background. It then walks the items array in order,
 * turning each item about its own centre and passing it to drawText or drawImage. drawImage is
 * shared by the background, image items and text backgrounds, and loads either a file by absolute
 * path or a drawable resource by name. The optional task is polled between items so that a
 * cancelled render stops early and yields null.
 */
package app.esport.logo.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws a stored design (its source JSON) into a bitmap of width x height, as the editor shows
 * it: background, then the items bottom to top, positions and sizes as fractions of the canvas.
 */
public class TemplateRenderer {
    /**
     * Used to look up drawables by name and to open font assets.
     */
    public Context context;
    /**
     * The box the output must fit in: one side of the bitmap always equals its side here and the
     * other is never larger.
     */
    public int width;
    public int height;
    public int viewWidth;
    public int viewHeight;
    /**
     * Polled before each item; when null, the render always runs to the end.
     */
    public AsyncTask task;
    public boolean preview;
    public int density;

    public TemplateRenderer(Context context, int width, int height, int viewWidth, int viewHeight, AsyncTask task, boolean preview, int density) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.task = task;
        this.preview = preview;
        this.density = density;
    }

    /** The picture of the design, or null when its task was cancelled. */
    public Bitmap render(String source) throws Exception {
        // Invalid JSON throws here and the exception leaves render unchanged, since render
        // declares Exception.
        JSONObject design = new JSONObject(source);
        // The canvas keeps the design's ratio inside width x height.
        String[] ratio = design.optString("ratio", "1:1").split(":");
        // For "16:9" r is about 1.78; a value without a colon or with a non-numeric part throws
        // before any bitmap is made.
        float r = Float.parseFloat(ratio[0]) / Float.parseFloat(ratio[1]);
        // If the design is at least as wide, relative to its height, as the box, it takes the full
        // width; otherwise it takes the full height. With a 1000 x 500 box (ratio 2), "1:1" gives
        // 500 x 500 and "4:1" gives 1000 x 250.
        int w = r >= (float) width / height ? width : Math.round(height * r);
        int h = r >= (float) width / height ? Math.round(width / r) : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // "white" is the default; "transparent" draws nothing, leaving the new ARGB_8888 bitmap
        // fully transparent.
        String background = design.optString("background", "white");
        if (background.equals("white")) {
            canvas.drawColor(Color.WHITE);
        } else if (!background.equals("transparent")) {
            // Any other value is taken as an image source, a path or a drawable name, stretched
            // over the whole canvas.
            drawImage(canvas, background, new RectF(0, 0, w, h), 255);
        }
        // With no items array the result is just the background.
        JSONArray items = design.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            // Checked once per item; a cancelled render drops the partly drawn bitmap and returns
            // null instead.
            if (task != null && task.isCancelled()) {
                return null;
            }
            JSONObject item = items.getJSONObject(i);
            // Positions and sizes are fractions of the canvas: on a 400-wide canvas, x 0.25 and w
            // 0.5 give left 100 and right 300.
            RectF rect = new RectF((float) item.optDouble("x") * w, (float) item.optDouble("y") * h, 0, 0);
            rect.right = rect.left + (float) item.optDouble("w") * w;
            rect.bottom = rect.top + (float) item.optDouble("h") * h;
            // save/restore keeps each item's rotation from carrying into the items after it.
            canvas.save();
            // Degrees about the item's own centre, defaulting to 0 when the key is missing.
            canvas.rotate((float) item.optDouble("rotation", 0), rect.centerX(), rect.centerY());
            // Any kind other than "text" is drawn as an image from its src.
            if (item.optString("kind").equals("text")) {
                drawText(canvas, item, rect);
            } else {
                // Image items are always drawn fully opaque.
                drawImage(canvas, item.optString("src"), rect, 255);
            }
            canvas.restore();
        }
        return bitmap;
    }

    /** A drawable by name, or a PNG file by absolute path, stretched over rect. */
    public void drawImage(Canvas canvas, String src, RectF rect, int alpha) {
        // The float rect is rounded to whole pixels, and the same bounds are used for both file
        // bitmaps and drawables.
        Rect bounds = new Rect();
        rect.round(bounds);
        // A leading slash marks an absolute file path; decodeFile returns null for an unreadable
        // file, and then nothing is drawn.
        if (src.startsWith("/")) {
            Bitmap image = BitmapFactory.decodeFile(src);
            if (image != null) {
                // Bitmap filtering smooths the scaling from the file's size to the bounds.
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAlpha(alpha);
                // A null source rect takes the whole image and stretches it to the bounds without
                // keeping its aspect ratio.
                canvas.drawBitmap(image, null, bounds, paint);
            }
            return;
        }
        // getIdentifier returns 0 when no drawable has that name, and then nothing is drawn.
        int id = context.getResources().getIdentifier(src, "drawable", context.getPackageName());
        if (id != 0) {
            // mutate keeps the bounds and alpha set here from changing other drawables loaded from
            // the same resource.
            Drawable drawable = context.getResources().getDrawable(id, null).mutate();
            drawable.setBounds(bounds);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
    }

    /** The text in its font and colour, sized to fill rect, over its background colour and drawable. */
    public void drawText(Canvas canvas, JSONObject item, RectF rect) {
        // A colour of 0 means no background colour.
        int bgColor = item.optInt("bgColor", 0);
        if (bgColor != 0) {
            Paint bgPaint = new Paint();
            bgPaint.setColor(bgColor);
            // setAlpha after setColor replaces the colour's own alpha with bgAlpha.
            bgPaint.setAlpha(item.optInt("bgAlpha", 255));
            canvas.drawRect(rect, bgPaint);
        }
        // "0" or empty means no background drawable; a drawable, if there is one, is drawn over
        // the colour with the same bgAlpha.
        String bgDrawable = item.optString("bgDrawable", "0");
        if (!bgDrawable.equals("0") && !bgDrawable.equals("")) {
            drawImage(canvas, bgDrawable, rect, item.optInt("bgAlpha", 255));
        }
        String text = item.optString("text");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(item.optInt("color", Color.BLACK));
        // The font is an asset path; when it is empty, the default typeface stays.
        String font = item.optString("font", "");
        if (!font.equals("")) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        }
        // The size that fills the height, made smaller when the text would be wider than rect.
        paint.setTextSize(rect.height() * 0.8f);
        // Example: a 200 x 50 rect starts at size 40; if the text then measures 400, the size
        // becomes 40 * 200 / 400 = 20, so the text is about 200 wide.
        float textWidth = paint.measureText(text);
        if (textWidth > rect.width() && textWidth > 0) {
            paint.setTextSize(paint.getTextSize() * rect.width() / textWidth);
        }
        // With centre alignment, the x passed to drawText is the horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent is negative and the descent positive, so subtracting their mean puts the
        // glyphs' vertical middle on the rect's centre. For example, ascent -30 and descent 8 put
        // the baseline 11 below centerY.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
