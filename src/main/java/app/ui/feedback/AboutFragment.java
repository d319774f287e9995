/*
 * Builds on SavedTemplatesFragment's list, showing the "DESIGNER" type, and adds the controls for
 * step 3: a back button that calls the activity's PageNavigationListener, and a feedback dialog
 * with mail and cancel buttons. The list is read again whenever the pager selects this page and
 * whenever an activity result is passed in.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.zenderel.esportlogo.esport_logo_ui.DesignerLogoActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Step 3 of the designer: the "DESIGNER" templates createTemplates made, listed and opened as the
 * saved-templates screen does. Reloads when the pager shows it and when the editor returns.
 */
public class AboutFragment extends SavedTemplatesFragment {

    /** Implemented by the designer activity: goes back to step 2. */
    public interface PageNavigationListener {
        void onNavigate(Boolean b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createList sets up the inherited list on the inflated layout for the given template
        // type.
        View view = createList(inflater.inflate(R.layout.fragment_step_three, container, false), "DESIGNER");
        ((DesignerLogoActivity) getActivity()).viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is this third page; the templates can change while other steps are
                // shown, so the list is reloaded each time the page is selected.
                if (position == 2) {
                    loadTemplates();
                }
            }
        });
        // The host activity must implement PageNavigationListener; the button always calls
        // onNavigate(true).
        view.findViewById(R.id.btn_prev).setOnClickListener(v -> ((PageNavigationListener) getActivity()).onNavigate(true));
        view.findViewById(R.id.btn_feedback).setOnClickListener(v -> showFeedbackDialog());
        return view;
    }

    public void showFeedbackDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.feedback_dialog);
        // Both buttons get the dialog so they can close it.
        dialog.findViewById(R.id.btn_mail).setOnClickListener(new EmailFeedbackListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    /** The editor's result, passed on by the activity: the list is read again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so saves and deletes made in the editor
        // show up.
        loadTemplates();
    }
}
