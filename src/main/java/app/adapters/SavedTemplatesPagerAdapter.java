/*
 * Supplies a pager with a single page: a SavedTemplatesFragment whose arguments carry the category
 * "MY_TEMP" under the key "categoryName". Its title comes from the my_design string. getCount
 * counts titles and getItem indexes categories, so the two arrays must stay the same length.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenderel.esportlogo.esport_logo_ui.ESportTemplatesSavedActivity;
import com.zenderel.esportlogomaker.R;

import app.ui.feedback.SavedTemplatesFragment;

public class SavedTemplatesPagerAdapter extends FragmentPagerAdapter {

    public String[] categories = new String[]{"MY_TEMP"};
    public String[] titles;

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        String category = this.categories[position];
        Fragment fragment = new SavedTemplatesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", category);
        fragment.setArguments(bundle);
        // Each call returns a new fragment, and unlike CategoryPagerAdapter nothing here keeps a
        // reference to it.
        return fragment;
    }

    public SavedTemplatesPagerAdapter(ESportTemplatesSavedActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.titles = new String[]{activity.getResources().getString(R.string.my_design)};
    }
}
