package app.poster.util;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Replaces the clicked dialog with the premium offer dialog.
 */
public class PremiumDialogClickListener implements View.OnClickListener {

    public final ESportPosterEditorActivity activity;
    public final Dialog dialog;

    public PremiumDialogClickListener(ESportPosterEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ESportPosterEditorActivity eSportPosterEditorActivity = this.activity;
        Dialog dialog;
        RelativeLayout btn_PremiumMonthly;
        TextView headingtxt3, txt3;
        Button btnRemoveAds;
        final ESportPosterEditorActivity activity1 = eSportPosterEditorActivity;
        ESportPosterEditorActivity current = ESportPosterEditorActivity.instance;
        dialog = new Dialog(activity1);
        // Feature 1 is no title and must come before setContentView. The -1 and -2 below give full
        // width and wrapped height.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.premium_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        CommonUtils.copyWindowAttributes(dialog, params);
        params.width = -1;
        params.height = -2;
        headingtxt3 = dialog.findViewById(R.id.txtHeadet);
        // createFromAsset throws if SANSATION_BOLD.TTF is missing from assets.
        headingtxt3.setTypeface(Typeface.createFromAsset(activity1.getAssets(), "SANSATION_BOLD.TTF"));
        TextView headingtxt32 = dialog.findViewById(R.id.headingtxt4);
        // Style 1 is bold, applied on top of the bold asset font.
        headingtxt32.setTypeface(Typeface.createFromAsset(activity1.getAssets(), "SANSATION_BOLD.TTF"), 1);
        txt3 = dialog.findViewById(R.id.txt4);
        txt3.setTypeface(Typeface.createFromAsset(activity1.getAssets(), "SANSATION_BOLD.TTF"));
        btnRemoveAds = dialog.findViewById(R.id.no_thanks);
        btnRemoveAds.setTypeface(Typeface.createFromAsset(activity1.getAssets(), "SANSATION_BOLD.TTF"));
        btn_PremiumMonthly = dialog.findViewById(R.id.btn_PremiumMonthly);
        btn_PremiumMonthly.setOnClickListener(new PremiumMonthlyClickListener(activity1, dialog));
        dialog.findViewById(R.id.no_thanks).setOnClickListener(new PremiumDismissClickListener(activity1, dialog));
        params.dimAmount = 0.7f;
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        CommonUtils.showDialogWithFlags(dialog, params, 2);
        // The offer dialog is shown before this.dialog, the one that was clicked, is dismissed.
        this.dialog.dismiss();
    }
}
