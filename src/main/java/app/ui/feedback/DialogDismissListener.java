/*
 * Click handler that closes the dialog passed at construction whenever the view it is attached to
 * is clicked.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener
{
    private final Dialog dialog;

    public DialogDismissListener(DialogHost dialogHost, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
