/*
 * Only dismisses the dialog it was built with; no list or database state changes.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the open / delete / cancel dialog.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(SavedTemplatesFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
