/*
 * Opens the share screen for one saved history image and closes the dialog it came from. The image
 * is picked from ESportSavedHistoryAc.savedFiles by the index given at construction. Its absolute
 * path goes in the uri extra, with way set to Gallery and view set to histry.
 */
package app.poster.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportSavedHistoryAc;
import com.zenderel.esportlogo.esport_logo_ui.ESportShareImageAct;

public class HistoryShareClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final ESportSavedHistoryAc activity;
    public final int index;

    public HistoryShareClickListener(ESportSavedHistoryAc activity, int index, Dialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ESportShareImageAct.class);
        intent.putExtra("uri", ESportSavedHistoryAc.savedFiles[this.index].getAbsolutePath());
        intent.putExtra("way", "Gallery");
        intent.putExtra("view", "histry");
        activity.startActivity(intent);
        this.activity.preferences.getBoolean("isAdsDisabled", false);
        this.dialog.dismiss();
    }
}
