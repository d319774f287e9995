/*
 * Click handler whose onClick does nothing, so a view given it takes clicks without any effect.
 */
package app.poster.util;

import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class EditorNoOpClickListener implements View.OnClickListener {

    public EditorNoOpClickListener(ESportPosterEditorActivity eSportPosterEditorActivity) {
    }

    @Override
    public void onClick(View v) {
    }
}
