/*
 * Step two of the designer keeps the user's font choice in the "fontName" key of the
 * "MY_PREFS_NAME" preferences. Each tap on a row overwrites that key. Next reads the key back and
 * either shows the activity's form dialog or asks the host activity, cast to StepListener, for
 * step three.
 */
package app.ui.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ui.FontListAdapter;

import com.zenderel.esportlogo.esport_logo_ui.DesignerLogoActivity;
import com.zenderel.esportlogomaker.R;

/**
 * Step 2 of the designer: the fonts of FontListAdapter; a tap stores that font's asset path as
 * fontName, Next asks the activity for step 3.
 */
public class StepTwoFragment extends Fragment {

    /** Asset paths of FontListAdapter's faces after its first 15 (those are "fonts/" + fontFileNames). */
    public static String[] fixedFonts = {"fonts/BTTTRIAL_0.ttf", "fonts/Bira_PERSONAL_USE_ONLY.ttf",
            "fonts/SansitaOne.ttf", "fonts/ADAMCGPRO.otf", "fonts/comicbd_1.ttf", "fonts/Bodonitown.ttf",
            "fonts/Roboto_Bold_0.ttf", "fonts/Ubuntu_B.ttf", "fonts/tt0627m_0.ttf", "fonts/calibri_1.ttf",
            "fonts/GOTHICB_0.TTF", "fonts/BLACKJAR.TTF", "fonts/YellowtailRegular.ttf",
            "fonts/OpenSans_Bold_0.ttf", "fonts/Quicksand_Book.otf"};

    public ListView fontList;
    public FontListAdapter adapter;
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two, container, false);
        preferences = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        adapter = new FontListAdapter(getActivity(), getString(R.string.sv_font_sample));
        fontList = view.findViewById(R.id.list_fonts);
        fontList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fontList.setAdapter(adapter);
        // Rows 0 to 14 use "fonts/" plus FontListAdapter's file name at that index; rows from 15
        // index fixedFonts from 0, so row 17 stores fixedFonts[2], "fonts/SansitaOne.ttf". apply()
        // writes the change asynchronously.
        fontList.setOnItemClickListener((parent, v, position, id) -> preferences.edit().putString("fontName",
                position < 15 ? "fonts/" + adapter.fontFileNames[position] : fixedFonts[position - 15]).apply());
        view.findViewById(R.id.btn_next2).setOnClickListener(v -> next());
        return view;
    }

    public void next() {
        // An empty string, which is also the default when the key was never written, means no font
        // was chosen; a choice stored on an earlier visit passes, since nothing here clears the
        // key.
        String font = preferences.getString("fontName", "");
        if (font.equals("")) {
            DesignerLogoActivity.showFormDialog((DesignerLogoActivity) getActivity(), "font");
            return;
        }
        ((StepListener) getActivity()).onStepChanged("step2", "step3");
    }
}
