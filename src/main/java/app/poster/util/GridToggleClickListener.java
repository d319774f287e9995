package app.poster.util;

import android.view.View;
import android.widget.ToggleButton;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Shows or hides the editor's grid overlay from a toggle button's checked state, and swaps the
 * button background between the grid and grid_off drawables to match.
 */
public class GridToggleClickListener implements View.OnClickListener {

    public final ToggleButton button;
    public final ESportPosterEditorActivity activity;

    public GridToggleClickListener(ESportPosterEditorActivity activity, ToggleButton toggleButton) {
        this.activity = activity;
        this.button = toggleButton;
    }

    @Override
    public void onClick(View v) {
        // Checked shows the overlay with the grid icon. Unchecked uses GONE, so the hidden overlay
        // takes no layout space.
        if (this.button.isChecked()) {
            this.activity.gridOverlay.setVisibility(View.VISIBLE);
            this.button.setBackgroundResource(R.drawable.grid);
            return;
        }
        this.activity.gridOverlay.setVisibility(View.GONE);
        this.button.setBackgroundResource(R.drawable.grid_off);
    }
}
