/*
 * Only dismisses the offer dialog; the isDesignerPurchased preference and billing are left
 * untouched.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

/**
 * "No thanks" in the premium offer: closes the dialog and buys nothing.
 */
public class PremiumDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public PremiumDismissClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
