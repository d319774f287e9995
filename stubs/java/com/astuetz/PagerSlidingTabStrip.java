// Stand-in for com.astuetz.PagerSlidingTabStrip (PagerSlidingTabStrip is not served here): one
// text tab per page title of its ViewPager's adapter, the current one underlined; a tap selects
// that page. currentPosition, pager and scrollToChild are reachable for
// app.tabs.TabStripLayoutListener, which runs after the first layout.
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.tabs.TabStripLayoutListener;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint();
    public ViewPager pager;
    public int currentPosition;
    public int tabCount;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Only page selection moves the tab here; the library's listener also follows
        // onPageScrolled, sliding the indicator as a page is dragged.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                scrollToChild(position, 0);
            }
        });
        notifyDataSetChanged();
    }

    /** Remakes the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    /** Scrolls the strip so the tab at position (plus offset) shows, and marks it current. */
    public void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        // The library subtracts its scroll offset here, so the current tab is not pinned to the
        // left edge as it is in this stub.
        scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        int height = getHeight();
        // The library's default indicator is a taller grey bar with an underline; here it is a
        // thin white bar only.
        canvas.drawRect(tab.getLeft(), height - 3 * getResources().getDisplayMetrics().density,
                tab.getRight(), height, indicatorPaint);
    }
}
