/*
 * When the dialog it is attached to is dismissed, opens a save-success dialog in its place. The
 * new dialog uses the save_success_dialog layout with the activity's heading and body typefaces
 * and shows at full width with a dimmed backdrop. Its OK button closes it. When an edited template
 * name is set, OK first stores isChanged as true in the preferences.
 */
package app.poster.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.util.CommonUtils;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;
import com.zenderel.esportlogomaker.R;

public class SaveSuccessDialogListener implements DialogInterface.OnDismissListener {

    public final ESportPosterEditorActivity activity;

    public SaveSuccessDialogListener(ESportPosterEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Dialog dialog = new Dialog(this.activity);
        // No title, which must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_success_dialog);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current window attributes, then sets full width and wrap-content height.
        CommonUtils.copyWindowAttributes(dialog, params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView textView = dialog.findViewById(R.id.heater);
        textView.setTypeface(this.activity.headingTypeface);
        TextView nameView = dialog.findViewById(R.id.txt_free);
        nameView.setTypeface(this.activity.bodyTypeface);
        Button button = dialog.findViewById(R.id.btn_ok);
        button.setTypeface(this.activity.bodyTypeface);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty editedTemplateName records the change; for an empty one the
                // dialog just closes.
                if (!SaveSuccessDialogListener.this.activity.editedTemplateName.equals("")) {
                    SaveSuccessDialogListener.this.activity.prefsEditor.putBoolean("isChanged", true);
                    SaveSuccessDialogListener.this.activity.prefsEditor.commit();
                }
                // This is the local new dialog captured by the anonymous class, not the one whose
                // dismissal triggered onDismiss.
                dialog.dismiss();
            }
        });
        // A dimAmount of 0.7 darkens what is behind the dialog; it is applied through
        // FLAG_DIM_BEHIND when shown.
        params.dimAmount = 0.7f;
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        CommonUtils.showDialogWithFlags(dialog, params, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
