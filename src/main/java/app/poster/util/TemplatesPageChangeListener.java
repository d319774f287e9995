package app.poster.util;

import androidx.viewpager.widget.ViewPager;

import com.zenderel.esportlogo.esport_logo_ui.ESportTemplatesSavedActivity;

public class TemplatesPageChangeListener extends ViewPager.l {

    public final ESportTemplatesSavedActivity activity;

    public TemplatesPageChangeListener(ESportTemplatesSavedActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects the tab at the page index, so tabs and pages must share one order.
     */
    @Override
    public void c(int position) {
        this.activity.tabHost.setSelectedNavigationItem(position);
    }
}
