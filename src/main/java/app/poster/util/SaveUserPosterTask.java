/*
 * Runnable that saves the current design through ESportPosterEditorActivity.saveDesign with USER
 * and white, then closes the progress dialog. The dialog stays up until that call returns.
 */
package app.poster.util;

import android.app.ProgressDialog;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class SaveUserPosterTask implements Runnable {

    public final ProgressDialog dialog;
    public final ESportPosterEditorActivity activity;

    public SaveUserPosterTask(ESportPosterEditorActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        ESportPosterEditorActivity.saveDesign(this.activity, "USER", "white");
        this.dialog.dismiss();
    }
}
