/*
 * Click handler for the share screen that closes the dialog given at construction; the clicked
 * view plays no part.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportShareImageAct;

public class ShareDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public ShareDialogDismissListener(ESportShareImageAct activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
