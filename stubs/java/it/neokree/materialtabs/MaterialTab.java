// Stand-in for it.neokree.materialtabs.MaterialTab (MaterialTabs is not served here): a titled
// text tab; a tap asks its host to select it.
package it.neokree.materialtabs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab implements View.OnClickListener {
    public final TextView view;
    public MaterialTabHost host;
    public MaterialTabListener listener;
    public int position;
    public boolean active;

    public MaterialTab(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setAllCaps(true);
        view.setOnClickListener(this);
        setActive(false);
    }

    public MaterialTab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public void setActive(boolean active) {
        this.active = active;
        view.setSelected(active);
        view.setAlpha(active ? 1f : 0.6f);
    }

    @Override
    public void onClick(View v) {
        if (host != null) {
            host.setSelectedNavigationItem(position);
        }
    }
}
