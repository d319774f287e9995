/*
 * Supplies the pages of a tabbed pager, one CategoryFragment per category name, with tab titles
 * read from string resources. Each getItem call builds a new fragment whose arguments carry the
 * category under the key "cataName". It stores that fragment in fragments at the same index, so
 * fragments holds the most recently created page for each slot.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenderel.esportlogomaker.R;

import app.ui.feedback.CategoryFragment;

import java.util.ArrayList;

/**
 * One CategoryFragment per category. getCount() counts titles while getItem indexes categories,
 * so both arrays must keep the same length, six.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order matters: index 0 pairs with the cat1 title and index 5 with cat6.
     */
    public String[] categories = new String[]{"combat", "fps", "logo", "ninja", "pirates", "shapes"};
    public ArrayList<Fragment> fragments;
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
        Fragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cataName", category);
        fragment.setArguments(bundle);
        this.fragments.set(position, fragment);
        return fragment;
    }

    public CategoryPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
        // These are placeholders, all the same instance, replaced as getItem creates each page.
        CategoryFragment categoryFragment = new CategoryFragment();
        // The list is filled to six entries before any getItem call because ArrayList.set throws
        // on an index that was never added.
        for (int i = 0; i < categories.length; i++) {
            this.fragments.add(categoryFragment);
        }
        this.titles = new String[]{context.getResources().getString(R.string.cat1), context.getResources().getString(R.string.cat2), context.getResources().getString(R.string.cat3),
                context.getResources().getString(R.string.cat4), context.getResources().getString(R.string.cat5), context.getResources().getString(R.string.cat6)};
    }
}
