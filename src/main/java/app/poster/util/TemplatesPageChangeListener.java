/*
 * Keeps the templates screen's tab bar in step with its pager. Each newly selected page index is
 * passed straight to the tab host, and other pager events keep the default empty handling.
 */
package app.poster.util;

import androidx.viewpager.widget.ViewPager;

import com.zenderel.esportlogo.esport_logo_ui.ESportTemplatesSavedActivity;

public class TemplatesPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ESportTemplatesSavedActivity activity;

    public TemplatesPageChangeListener(ESportTemplatesSavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.tabHost.setSelectedNavigationItem(position);
    }
}
