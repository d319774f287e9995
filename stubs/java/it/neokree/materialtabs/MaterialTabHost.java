// Stand-in for it.neokree.materialtabs.MaterialTabHost (MaterialTabs is not served here): a row of
// titled tabs; a tap or setSelectedNavigationItem marks one selected and calls its listener
// (onTabSelected, or onTabReselected when it already was; onTabUnselected for the one left).
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialTabHost extends RelativeLayout {
    public final LinearLayout layout;
    public final List<MaterialTab> tabs = new ArrayList<>();

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new LinearLayout(context);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext());
    }

    /** Adds the tab at the end of the row; the first tab starts selected. */
    public void addTab(MaterialTab tab) {
        tab.host = this;
        tab.position = tabs.size();
        tabs.add(tab);
        tab.setActive(tabs.size() == 1);
        layout.addView(tab.getView(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public MaterialTab getCurrentTab() {
        for (MaterialTab tab : tabs) {
            if (tab.active) {
                return tab;
            }
        }
        return null;
    }

    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new RuntimeException("Index overflow");
        }
        MaterialTab selected = tabs.get(position);
        MaterialTab previous = getCurrentTab();
        for (MaterialTab tab : tabs) {
            tab.setActive(tab == selected);
        }
        if (previous != null && previous != selected && previous.listener != null) {
            previous.listener.onTabUnselected(previous);
        }
        if (selected.listener != null) {
            if (previous == selected) {
                selected.listener.onTabReselected(selected);
            } else {
                selected.listener.onTabSelected(selected);
            }
        }
    }
}
