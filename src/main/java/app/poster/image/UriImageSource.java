/*
 * Decodes the image behind a URI in two passes through the content resolver. The first pass reads
 * only the bounds, to choose a power-of-two sample size that brings the longer side down to
 * maxSide. The second pass reopens the stream and decodes the pixels at that size. Any failure
 * along the way makes decode return null.
 */
package app.poster.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * The image a SubsamplingScaleImageView shows, named by a file:// or content:// URI.
 */
public class UriImageSource {

    public final Uri uri;

    public UriImageSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * Decodes the image, halving it while a side is larger than maxSide. Null when it can't be read.
     */
    public Bitmap decode(Context context, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight without decoding any pixels.
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Example: a 4000 x 3000 image with maxSide 1000 tries 1 (4000), then 2 (2000), then 4
            // (1000, not above 1000). It stops at 4, giving 1000 x 750. A maxSide of 0 or less
            // skips subsampling.
            options.inSampleSize = 1;
            while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
