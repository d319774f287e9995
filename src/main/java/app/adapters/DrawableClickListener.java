package app.adapters;

import android.view.View;

public class DrawableClickListener implements View.OnClickListener {

    public final DrawableListAdapter adapter;
    public final int position;

    public DrawableClickListener(DrawableListAdapter drawableListAdapter, int position) {
        this.adapter = drawableListAdapter;
        this.position = position;
    }

    /**
     * notifyItemChanged is handed the old position before it is overwritten and then the new one,
     * so both rows are bound again.
     */
    @Override
    public void onClick(View v) {
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
    }
}
