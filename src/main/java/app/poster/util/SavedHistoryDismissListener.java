/*
 * Click handler for the saved-history screen that dismisses the dialog passed at construction and
 * does nothing else with the click.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportSavedHistoryAc;

public class SavedHistoryDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public SavedHistoryDismissListener(ESportSavedHistoryAc activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
