// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX is not served here):
// tells the RecyclerView stand-in to place its children in one vertical or horizontal line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; the library would lay the items out from the end.
        mOrientation = orientation;
    }
}
