/*
 * Fills the form from the MY_PREFS_NAME preferences when the view is created, and writes it back
 * at two moments. The industry is saved as soon as one is picked in the dialog. The company name
 * and tagline are saved only when Next passes its check, and the activity is then told to move on.
 */
package app.ui.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenderel.esportlogo.esport_logo_ui.DesignerLogoActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Step 1 of the designer: company name, tagline and industry (picked in a dialog), stored in the
 * MY_PREFS_NAME preferences under companyName, tagLine and indestryName. Next needs a company name.
 */
public class DialogHost extends Fragment {

    /**
     * Read back only when Next is pressed.
     */
    public EditText companyText;
    public EditText taglineText;
    public TextView industryText;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_one, container, false);
        // The same preferences file is read here and written by next and the industry dialog.
        preferences = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        companyText = view.findViewById(R.id.edt_company);
        companyText.setText(preferences.getString("companyName", ""));
        taglineText = view.findViewById(R.id.edt_tagline);
        taglineText.setText(preferences.getString("tagLine", ""));
        industryText = view.findViewById(R.id.txt_industry);
        // "OTHER" is shown when no industry has been stored; the key is spelled as stored.
        industryText.setText(preferences.getString("indestryName", "OTHER"));
        industryText.setOnClickListener(v -> showIndustryDialog());
        view.findViewById(R.id.btn_next1).setOnClickListener(v -> next());
        return view;
    }

    public void next() {
        // Trimmed, so a name of only spaces counts as empty; the tagline is trimmed the same way
        // and may stay empty.
        String company = companyText.getText().toString().trim();
        if (company.equals("")) {
            // Shows the activity's form dialog for "company" and stays on this step with nothing
            // saved.
            DesignerLogoActivity.showFormDialog((DesignerLogoActivity) getActivity(), "company");
            return;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString("companyName", company)
                .putString("tagLine", taglineText.getText().toString().trim()).apply();
        ((StepListener) getActivity()).onStepChanged("step2", "");
    }

    /** The industries of R.array.sv_industries; a tap stores one, Cancel keeps the old one. */
    public void showIndustryDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.industry_dialog);
        String[] industries = getResources().getStringArray(R.array.sv_industries);
        ListView list = dialog.findViewById(R.id.list_industry);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, industries));
        // The tapped position indexes the same array the adapter shows; the choice is stored and
        // shown, then the dialog closes.
        list.setOnItemClickListener((parent, v, position, id) -> {
            preferences.edit().putString("indestryName", industries[position]).apply();
            industryText.setText(industries[position]);
            dialog.dismiss();
        });
        // Cancel only dismisses, so the previous industry stays stored and shown.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
