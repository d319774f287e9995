/*
 * Click handler that dismisses the landing screen's dialog. A null dialog is allowed, and then the
 * click does nothing.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;

public class LandingDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public LandingDialogDismissListener(EsportLandingAct activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
