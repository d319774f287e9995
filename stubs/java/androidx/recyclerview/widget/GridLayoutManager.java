// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX is not served here):
// tells the RecyclerView stand-in to place its children in rows of spanCount equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Clamps a count below 1 to 1; the library throws IllegalArgumentException instead.
        mSpanCount = Math.max(1, spanCount);
    }
}
