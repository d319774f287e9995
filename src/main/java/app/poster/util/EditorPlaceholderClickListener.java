/*
 * Click handler with an empty onClick; attaching it makes a view clickable, but a tap changes no
 * state.
 */
package app.poster.util;

import android.view.View;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

public class EditorPlaceholderClickListener implements View.OnClickListener {

    public EditorPlaceholderClickListener(ESportPosterEditorActivity eSportPosterEditorActivity) {
    }

    @Override
    public void onClick(View view) {
    }
}
