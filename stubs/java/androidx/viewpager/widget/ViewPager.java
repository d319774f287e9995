// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX is not served here): shows the
// adapter's page for the current item (the pages within the offscreen limit stay made, hidden);
// setCurrentItem calls the page-change listeners. No swipe paging.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public PagerAdapter mAdapter;
    public int mCurItem;
    public int mOffscreenPageLimit = 1;
    /** The made pages by position. */
    public final SparseArray<Object> mItems = new SparseArray<>();
    public final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    public final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, mItems.keyAt(i), mItems.valueAt(i));
            }
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /**
     * Always passes true, which the two-argument form ignores; the library passes true only after
     * its first layout and then animates the scroll.
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Shows the page at item (kept within the adapter's range) and tells the listeners. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && mItems.size() != 0) {
            return;
        }
        mCurItem = item;
        populate();
        // Listeners get onPageSelected and then a single onPageScrolled with zero offset;
        // onPageScrollStateChanged is never called here, while the library reports settling and
        // idle states during its scroll.
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageSelected(item);
        }
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /** Pages are kept by position (as for an unchanged item position); the current one stays in range. */
    public void dataSetChanged() {
        mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
        populate();
    }

    /** Makes the pages near the current one, lets go of the others and shows only the current. */
    public void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int position = mItems.keyAt(i);
            if (position >= count || Math.abs(position - mCurItem) > mOffscreenPageLimit) {
                mAdapter.destroyItem(this, position, mItems.valueAt(i));
                mItems.removeAt(i);
            }
        }
        int last = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (int position = Math.max(0, mCurItem - mOffscreenPageLimit); position <= last; position++) {
            if (mItems.get(position) == null) {
                mItems.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        Object current = mItems.get(mCurItem);
        if (current != null) {
            mAdapter.setPrimaryItem(this, mCurItem, current);
        }
        // The library lays pages side by side and scrolls between them; here every child fills the
        // pager at the same place, and only visibility tells which one is current.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current != null && mAdapter.isViewFromObject(child, current) ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), getPaddingTop(),
                    r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
