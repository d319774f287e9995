// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX is not served here): one child
// per adapter item, made by onCreateViewHolder and onBindViewHolder and rebuilt on
// notifyDataSetChanged (holders are reused by view type); a notifyItemChanged row is bound again
// at the start of the next layout pass (its measure), as in the library; a vertical list, or the
// layout of a LinearLayoutManager or GridLayoutManager when one is set; drag scrolling; touches
// go through the OnItemTouchListeners first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    public Adapter mAdapter;
    public LayoutManager mLayout;
    /** The holders of the children, in adapter order. */
    public final List<ViewHolder> mHolders = new ArrayList<>();
    /**
     * These pools grow without limit; the library keeps at most five holders per view type by
     * default.
     */
    public final SparseArray<List<ViewHolder>> mRecycled = new SparseArray<>();
    public final List<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    /** How far the content is scrolled along the layout's direction, and its full length. */
    public int mScrollOffset, mContentLength;
    public float mLastTouch;
    public boolean mDragging;
    public final int mTouchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        recycleAll();
        mRecycled.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        mScrollOffset = 0;
        requestLayout();
    }

    /** An internal label of the view: itself, its adapter, layout and context. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + mAdapter + ", layout:" + mLayout + ", context:" + getContext();
    }

    public void recycleAll() {
        for (ViewHolder holder : mHolders) {
            mAdapter.onViewRecycled(holder);
            holder.mPosition = NO_POSITION;
            List<ViewHolder> pool = mRecycled.get(holder.mItemViewType);
            if (pool == null) {
                mRecycled.put(holder.mItemViewType, pool = new ArrayList<>());
            }
            pool.add(holder);
        }
        mHolders.clear();
        removeAllViews();
    }

    /** Makes (or reuses) and binds one holder per adapter item. */
    public void rebuild() {
        recycleAll();
        if (mAdapter == null) {
            return;
        }
        // Every item gets a bound child here, however many there are; the library binds only the
        // items that are in view.
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            int type = mAdapter.getItemViewType(position);
            List<ViewHolder> pool = mRecycled.get(type);
            ViewHolder holder = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1)
                    : mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            bind(holder, position);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    public void bind(ViewHolder holder, int position) {
        holder.mPosition = position;
        holder.mPendingBind = false;
        mAdapter.onBindViewHolder(holder, position);
    }

    /** Binds again the holders marked by notifyItemChanged. */
    public void bindPending() {
        for (ViewHolder holder : mHolders) {
            if (holder.mPendingBind) {
                bind(holder, holder.mPosition);
            }
        }
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.mPosition : NO_POSITION;
    }

    /** The topmost child under the point (in this view's coordinates), or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** An intercepting listener gets the rest of the gesture; otherwise each listener may intercept. */
    public boolean dispatchToOnItemTouchListeners(MotionEvent e, boolean fromTouchEvent) {
        int action = e.getActionMasked();
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        if (fromTouchEvent && action == MotionEvent.ACTION_DOWN) {
            return false;
        }
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, e) && action != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchToOnItemTouchListeners(e, false)) {
            mDragging = false;
            return true;
        }
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToOnItemTouchListeners(e, true)) {
            return true;
        }
        trackDrag(e);
        return true;
    }

    /** Scrolls along the layout's direction once a drag passes the touch slop; true while dragging. */
    public boolean trackDrag(MotionEvent e) {
        // Only the first pointer is followed; the library tracks the active pointer across
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        float at = isVertical() ? e.getY() : e.getX();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // No nested scroll is started or dispatched to parents here, as the library does from
            // ACTION_DOWN.
            mLastTouch = at;
            mDragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!mDragging && Math.abs(at - mLastTouch) > mTouchSlop) {
                mDragging = true;
            }
            if (mDragging) {
                // The first step here includes the distance moved inside the slop; the library
                // subtracts the slop when the drag starts.
                scrollContentBy((int) (mLastTouch - at));
                mLastTouch = at;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger ends the scroll at once; the library flings on with the drag's
            // velocity.
            boolean wasDragging = mDragging;
            mDragging = false;
            return wasDragging;
        }
        return mDragging;
    }

    public void scrollContentBy(int delta) {
        int size = isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int offset = Math.max(0, Math.min(mScrollOffset + delta, mContentLength - size));
        if (offset != mScrollOffset) {
            mScrollOffset = offset;
            // Each scroll step requests a full layout here, while the library offsets the children
            // in place and calls its scroll listeners.
            requestLayout();
        }
    }

    public boolean isVertical() {
        // Without a layout manager the library measures only its padding and lays out no children,
        // while this stub still shows a vertical list.
        return !(mLayout instanceof LinearLayoutManager) || ((LinearLayoutManager) mLayout).mOrientation == LinearLayoutManager.VERTICAL;
    }

    public int spanCount() {
        return mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).mSpanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        bindPending();
        boolean vertical = isVertical();
        int spans = spanCount();
        int across = MeasureSpec.getSize(vertical ? widthSpec : heightSpec)
                - (vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        int acrossMode = MeasureSpec.getMode(vertical ? widthSpec : heightSpec);
        // Integer division leaves the remainder unused, so 362 pixels across 4 spans gives
        // 90-pixel cells and 2 spare pixels; the library spreads the remainder over the spans.
        int cell = MeasureSpec.makeMeasureSpec(Math.max(0, across / spans),
                acrossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int along = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int length = 0, line = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            if (vertical) {
                child.measure(getChildMeasureSpec(cell, 0, lp.width), getChildMeasureSpec(along, 0, lp.height));
            } else {
                child.measure(getChildMeasureSpec(along, 0, lp.width), getChildMeasureSpec(cell, 0, lp.height));
            }
            line = Math.max(line, vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
            widest = Math.max(widest, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) * Math.min(spans, getChildCount()));
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                length += line;
                line = 0;
            }
        }
        mContentLength = length;
        int contentWidth = (vertical ? widest : length) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (vertical ? length : widest) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int across = vertical ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
        int cell = across / spans;
        int start = -mScrollOffset, line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = i % spans;
            int x = vertical ? getPaddingLeft() + span * cell : getPaddingLeft() + start;
            int y = vertical ? getPaddingTop() + start : getPaddingTop() + span * cell;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            line = Math.max(line, vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
            if (span == spans - 1 || i == getChildCount() - 1) {
                start += line;
                line = 0;
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemRemoved(int position) {
            // Rebuilds every row at once, with none of the remove animation the library runs by
            // default.
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
                ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.mPendingBind = true;
                    recyclerView.requestLayout();
                }
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        /** Set by notifyItemChanged until the next layout pass binds the holder. */
        boolean mPendingBind;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Set by a caller to choose how the children are placed. */
    public abstract static class LayoutManager {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
