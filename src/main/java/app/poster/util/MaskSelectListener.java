/*
 * Applies a tapped shape as the mask on the editor's image and its preview, taking the drawable
 * name from PosterUtils.shapeNames by list position.
 */
package app.poster.util;

import android.view.View;

import app.adapters.RecyclerClickListener;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class MaskSelectListener implements RecyclerClickListener.OnItemClickListener {

    public final ESportPosterEditorActivity activity;

    public MaskSelectListener(ESportPosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // On the first pick after resetMaskAlpha is set, the mask alpha bar goes to the full 255
        // and the flag is cleared.
        if (this.activity.resetMaskAlpha) {
            this.activity.maskAlphaSeekBar.setProgress(255);
            this.activity.resetMaskAlpha = false;
        }
        this.activity.maskPlaceholderView.setVisibility(View.GONE);
        this.activity.maskName = PosterUtils.shapeNames[position];
        // A built-in shape replaces any custom mask, whose path is set to the empty string.
        this.activity.customMaskPath = "";
        int shapeId = this.activity.getResources().getIdentifier(this.activity.maskName, "drawable", this.activity.getPackageName());
        this.activity.maskImageView.setMask(shapeId);
        this.activity.maskPreviewView.setMask(shapeId);
    }
}
