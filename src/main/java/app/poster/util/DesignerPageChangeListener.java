/*
 * Holds the designer pager back until the previous step's preference is set: page 1 needs
 * companyName and page 2 needs fontName. onPageScrolled checks these on every scroll callback.
 * When one is missing, it moves both the pager and the tab bar back and opens the matching form
 * dialog. onPageSelected hides the soft keyboard and keeps page 0 or 1 in place while its value is
 * null.
 */
package app.poster.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.zenderel.esportlogo.esport_logo_ui.DesignerLogoActivity;

public class DesignerPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DesignerLogoActivity activity;

    public DesignerPageChangeListener(DesignerLogoActivity activity) {
        this.activity = activity;
    }

    // Sends the user back to a page whose required value is still missing.
    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
        // Empty counts as unset, as null does. Example: i is 1 with companyName empty, so the
        // outer test is false and control drops to the reset to page 0.
        if (i != 1 || (this.activity.preferences.getString("companyName", null) != null && !this.activity.preferences.getString("companyName", null).equals(""))) {
            // Reached for i of 2 whatever companyName holds, since the outer test passes for every
            // i but 1.
            if (i == 2 && (this.activity.preferences.getString("fontName", null) == null || this.activity.preferences.getString("fontName", null).equals(""))) {
                this.activity.viewPager.setCurrentItem(1);
                this.activity.tabHost.setSelectedNavigationItem(1);
                DesignerLogoActivity.showFormDialog(this.activity, "font");
                return;
            }
            // Any other page, or one whose value is present, only moves the tab highlight to
            // match.
            this.activity.tabHost.setSelectedNavigationItem(i);
            return;
        }
        this.activity.viewPager.setCurrentItem(0);
        this.activity.tabHost.setSelectedNavigationItem(0);
        DesignerLogoActivity.showFormDialog(this.activity, "company");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageSelected(int i) {
        // The keyboard is hidden first, whatever the page.
        View view = this.activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            // Here only null counts as unset, so an empty value passes. A failed preferences read
            // ends onPageSelected before the fontName check.
            if (i == 0 && this.activity.preferences.getString("companyName", null) == null) {
                this.activity.viewPager.setCurrentItem(0, true);
                return;
            }
        } catch (Exception e) {
            return;
        }
        if (i == 1 && this.activity.preferences.getString("fontName", null) == null) {
            this.activity.viewPager.setCurrentItem(1, true);
        }
    }
}
