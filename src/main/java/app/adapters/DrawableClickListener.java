package app.adapters;

import android.view.View;

public class DrawableClickListener implements View.OnClickListener {

    public final DrawableListAdapter adapter;
    public final int position;

    public DrawableClickListener(DrawableListAdapter drawableListAdapter, int position2) {
        this.adapter = drawableListAdapter;
        this.position = position2;
    }

    /**
     * d is handed the old position before it is overwritten and then the new one, so both rows go
     * through d.
     */
    @Override
    public void onClick(View v) {
        this.adapter.d(this.adapter.selectedPosition);
        this.adapter.selectedPosition = this.position;
        this.adapter.d(this.adapter.selectedPosition);
    }
}
