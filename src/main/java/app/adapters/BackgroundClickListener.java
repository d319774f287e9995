package app.adapters;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener {

    public final BackgroundListAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundListAdapter backgroundListAdapter, int position) {
        this.adapter = backgroundListAdapter;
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
