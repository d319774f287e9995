/*
 * Handles the monthly-plan button of the premium offer. A purchase reported as done sets the
 * unlock flag in the activity's preferences editor, confirms with a toast and closes the dialog.
 * Any other result shows a failure toast and leaves the dialog open.
 */
package app.poster.util;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingService;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Asks the billing service for the monthly plan. Only a completed purchase unlocks
 * ("isDesignerPurchased") and closes the offer; otherwise the user is told and nothing changes.
 */
public class PremiumMonthlyClickListener implements View.OnClickListener {

    public final ESportPosterEditorActivity activity;
    public final Dialog dialog;

    public PremiumMonthlyClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The purchase result is read at once as a boolean; only true counts as bought.
        if (BillingService.purchase(this.activity, "premium_monthly")) {
            this.activity.prefsEditor.putBoolean("isDesignerPurchased", true);
            // commit writes the flag synchronously, before the toast and the dismiss.
            this.activity.prefsEditor.commit();
            Toast.makeText(this.activity, R.string.ed_premium_done, Toast.LENGTH_SHORT).show();
            this.dialog.dismiss();
            return;
        }
        // The dialog stays open, so another option can still be chosen.
        Toast.makeText(this.activity, R.string.ed_premium_failed, Toast.LENGTH_SHORT).show();
    }
}
