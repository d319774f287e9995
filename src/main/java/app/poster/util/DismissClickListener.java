/*
 * Closes the dialog passed to its constructor each time the view it listens on is clicked, keeping
 * that dialog in a public final field.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class DismissClickListener implements View.OnClickListener{
    public final Dialog dialog;

    public DismissClickListener(ESportPosterEditorActivity activity, Dialog customDialog){
        dialog = customDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
