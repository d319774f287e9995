package app.tabs;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.astuetz.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip tabStrip;

    public TabStripLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    // Runs once after the first layout: syncs the strip with the pager's current page and scrolls to it.
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Unregistering before the sync keeps later layout passes from calling this method again.
        tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
