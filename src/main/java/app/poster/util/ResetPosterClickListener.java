/*
 * Redraws the poster with its current background name at an image size of 2048, then closes the
 * dialog. The size is set before applyBackground runs.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class ResetPosterClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ESportPosterEditorActivity activity;

    public ResetPosterClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.imageSize = 2048.0f;
        ESportPosterEditorActivity.applyBackground(this.activity, this.activity.backgroundName, false);
        this.dialog.dismiss();
    }
}
