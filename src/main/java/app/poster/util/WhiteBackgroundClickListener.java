/*
 * Click handler that switches the poster background to white through
 * ESportPosterEditorActivity.applyBackground with the flag true. The dialog it was given is
 * dismissed only after that call returns.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class WhiteBackgroundClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ESportPosterEditorActivity activity;

    public WhiteBackgroundClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ESportPosterEditorActivity.applyBackground(this.activity, "white", true);
        this.dialog.dismiss();
    }
}
