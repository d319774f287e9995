/*
 * Reads a whole asset into a byte array, falling back to the drawable resource of the same name
 * when the asset cannot be opened.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    /**
     * All bytes of asset file name (e.g. "patterns/pattern_01.png"). When no such asset exists,
     * name is taken as a drawable name and that image file's bytes are returned. An unknown name
     * throws.
     */
    public static byte[] readBytes(Context context, String name) {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            in = context.getResources().openRawResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            // Read failures are rethrown unchecked, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}
