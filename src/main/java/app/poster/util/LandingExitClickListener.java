/*
 * Click handler that closes the landing activity. It dismisses the dialog first when one was
 * given, then finishes the activity, so a null dialog still leads to exit.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.EsportLandingAct;

public class LandingExitClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final EsportLandingAct activity;

    public LandingExitClickListener(EsportLandingAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.activity.finish();
    }
}
