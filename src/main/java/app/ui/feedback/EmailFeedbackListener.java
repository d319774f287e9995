/*
 * Click handler that builds a mailto address with an encoded subject and body from string
 * resources, then asks the fragment to start an email app. A toast is shown when no app can take
 * it, and the dialog closes after either outcome.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenderel.esportlogomaker.R;

public class EmailFeedbackListener implements View.OnClickListener
{
    private final AboutFragment fragment;
    private final Dialog dialog;

    public EmailFeedbackListener(AboutFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Opens the mail app with a prefilled feedback message
        String mailUri = "mailto:feedback@mail.example?cc=&subject="
                + Uri.encode(fragment.getResources().getString(R.string.app_name) + " V1.0 3")
                + "&body=" + Uri.encode(fragment.getResources().getString(R.string.designer_msg));
        // SENDTO with a mailto URI matches only apps that handle that scheme, so the choice stays
        // limited to email clients.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(mailUri));
        try
        {
            fragment.startActivityForResult(intent, 2299, null);
        }
        catch (ActivityNotFoundException e)
        {
            // Reached when no installed activity handles the mailto intent, so the user sees an
            // error toast instead of a crash.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.email_error), Toast.LENGTH_SHORT).show();
        }
        // Runs after both the successful launch and the caught failure.
        dialog.dismiss();
    }
}
