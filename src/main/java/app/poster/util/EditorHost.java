/*
 * A single callback through which a picker hands its choice to the host activity; which arguments
 * carry data depends on kind.
 */
package app.poster.util;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Implemented by the activity hosting BackgroundFragment. A tapped template arrives with kind
 * "Texture"; the fragment leaves the other arguments empty or null.
 */
public interface EditorHost {
    void onItemSelected(String name, String kind, String filePath, Bitmap bitmap, Uri uri,
                        String colorHex, int position, String profile, String videoMode, boolean fromGallery);
}
