/*
 * Replaces the dialog it was built with by a premium offer dialog. onClick builds a new untitled,
 * cancelable dialog from premium_dialog and sets the bold asset font on its heading, texts and
 * no-thanks button. It wires the monthly and no-thanks buttons to their own listeners with the new
 * dialog. It then shows the dialog at full width with a dimmed backdrop and dismisses the old
 * dialog.
 */
package app.poster.util;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

public class PremiumDialogClickListener implements View.OnClickListener {

    public final ESportPosterEditorActivity activity;
    public final Dialog dialog;

    public PremiumDialogClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog;
        RelativeLayout btn_PremiumMonthly;
        TextView heading, subscriptionText;
        Button noThanksButton;
        dialog = new Dialog(activity);
        // No title, which must come before setContentView; then full width and wrapped height.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.premium_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        CommonUtils.copyWindowAttributes(dialog, params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        heading = dialog.findViewById(R.id.txtHeadet);
        // Each Typeface.createFromAsset call loads SANSATION_BOLD.TTF again from the assets; the
        // four views do not share one Typeface object.
        heading.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SANSATION_BOLD.TTF"));
        TextView subheading = dialog.findViewById(R.id.headingtxt4);
        // Bold style on top of the bold asset font.
        subheading.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SANSATION_BOLD.TTF"), Typeface.BOLD);
        subscriptionText = dialog.findViewById(R.id.txt4);
        subscriptionText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SANSATION_BOLD.TTF"));
        noThanksButton = dialog.findViewById(R.id.no_thanks);
        noThanksButton.setTypeface(Typeface.createFromAsset(activity.getAssets(), "SANSATION_BOLD.TTF"));
        btn_PremiumMonthly = dialog.findViewById(R.id.btn_PremiumMonthly);
        // Both listeners get the new dialog, not the one this listener holds, so they act on the
        // premium dialog.
        btn_PremiumMonthly.setOnClickListener(new PremiumMonthlyClickListener(activity, dialog));
        dialog.findViewById(R.id.no_thanks).setOnClickListener(new PremiumDismissClickListener(activity, dialog));
        // A dimAmount of 0.7 darkens what lies behind, on the 0 to 1 scale; it only takes effect
        // with the FLAG_DIM_BEHIND passed when showing.
        params.dimAmount = 0.7f;
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        CommonUtils.showDialogWithFlags(dialog, params, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The original dialog closes only after the new one has been shown.
        this.dialog.dismiss();
    }
}
