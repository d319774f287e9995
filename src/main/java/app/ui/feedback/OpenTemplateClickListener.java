/*
 * Opens the editor on the long-pressed row. It reads the row's templateId and the fragment's
 * template type, then starts the editor for a result from the hosting activity. The dialog closes
 * first.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.adapters.TemplateListAdapter;

import com.zenderel.esportlogo.esport_logo_ui.ESportPosterEditorActivity;

/**
 * Opens the long-pressed design in the editor, as a tap does, and closes the dialog.
 */
public class OpenTemplateClickListener implements View.OnClickListener {
    public final SavedTemplatesFragment fragment;
    public final int position;
    public final Dialog dialog;

    public OpenTemplateClickListener(SavedTemplatesFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A static flag of the list adapter, set before the editor starts.
        TemplateListAdapter.templateOpened = true;
        Intent intent = new Intent(fragment.getActivity(), ESportPosterEditorActivity.class);
        intent.putExtra("templateId", fragment.templates.get(position).templateId);
        // Opens the stored design itself, not a user frame.
        intent.putExtra("loadUserFrame", false);
        // The fragment's template type, such as "DESIGNER" in AboutFragment, passed to the editor.
        intent.putExtra("Temp_Type", fragment.templateType);
        // Started from the activity with request code 1124, so the result reaches the activity's
        // onActivityResult rather than this fragment's.
        fragment.getActivity().startActivityForResult(intent, 1124);
    }
}
