/*
 * Click handler that closes the dialog it was built with when the bound view is tapped, nothing
 * else.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener
{
    private final Dialog dialog;

    public DialogCancelListener(AboutFragment fragment, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
