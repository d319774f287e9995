/*
 * Applies a tapped ornament. It picks the name from PosterUtils.ornamentNames by position, makes
 * the ornament view visible and passes the drawable id to
 * ESportPosterEditorActivity.applyOrnament.
 */
package app.poster.util;

import android.view.View;

import app.adapters.RecyclerClickListener;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class TextureSelectListener implements RecyclerClickListener.OnItemClickListener {

    public final ESportPosterEditorActivity activity;

    public TextureSelectListener(ESportPosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 or an empty name list leaves the editor unchanged; any other position
        // must still be within the list.
        if (position != -1 && PosterUtils.ornamentNames.length != 0) {
            this.activity.ornamentName = PosterUtils.ornamentNames[position];
            this.activity.ornamentView.setVisibility(View.VISIBLE);
            ESportPosterEditorActivity.applyOrnament(this.activity, this.activity.getResources().getIdentifier(this.activity.ornamentName, "drawable", this.activity.getPackageName()));
        }
    }
}
