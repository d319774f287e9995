package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.k.a.j_2;
import b.k.a.q;

import com.zenderel.esportlogo.esport_logo_ui.ESportTemplatesSavedActivity;
import com.zenderel.esportlogomaker.R;

import app.ui.feedback.SavedTemplatesFragment;

/**
 * Single page of saved designs. titles and categories each hold one entry and must keep the same
 * length.
 */
public class SavedTemplatesPagerAdapter extends q {

    public String[] categories = new String[]{"MY_TEMP"};
    public String[] titles;

    @Override
    public int c() {
        return this.titles.length;
    }

    @Override
    public CharSequence d(int position) {
        return this.titles[position];
    }

    @Override
    public Fragment g(int position) {
        String category = this.categories[position];
        Fragment fragment = new SavedTemplatesFragment();
        Bundle bundle = new Bundle();
        // This key is "categoryName", not the "cataName" used by CategoryPagerAdapter.
        bundle.putString("categoryName", category);
        fragment.q0(bundle);
        // Unlike the other pagers, the created fragment is not kept in a list.
        return fragment;
    }

    public SavedTemplatesPagerAdapter(ESportTemplatesSavedActivity activity, j_2 fragmentManager) {
        super(fragmentManager);
        this.titles = new String[]{activity.getResources().getString(R.string.my_design)};
    }
}
