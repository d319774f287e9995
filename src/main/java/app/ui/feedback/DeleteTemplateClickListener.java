/*
 * Removes one design in three steps: it drops the row from the fragment's list, deletes it from
 * the database by its id, and refreshes the adapter. The dialog then closes.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.view.View;

import com.zenderel.esportlogo.create.DatabaseHandler;

/**
 * Deletes the long-pressed design from the database and the list, and closes the dialog.
 */
public class DeleteTemplateClickListener implements View.OnClickListener {
    public final SavedTemplatesFragment fragment;
    public final int position;
    public final Dialog dialog;

    public DeleteTemplateClickListener(SavedTemplatesFragment fragment, int position, Dialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The list entry is removed first and its id is used for the database delete. The position
        // must still match the list, or a different row goes, or an IndexOutOfBoundsException is
        // thrown.
        DatabaseHandler.getInstance(fragment.getActivity()).deleteTemplate(fragment.templates.remove(position).templateId);
        // The adapter is refreshed after the removal so the list view matches the data.
        fragment.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
