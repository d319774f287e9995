// Stand-in for androidx.core.content.ContextCompat (AndroidX is not served here): getColor only.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    /** The colour of the given resource in the context's theme. */
    public static int getColor(Context context, int id) {
        // Calls Context.getColor directly, which exists only from API 23; the library falls back
        // to Resources.getColor below that.
        return context.getColor(id);
    }
}
