/*
 * Supplies a three-page pager: DialogHost at position 0, StepTwoFragment at 1 and AboutFragment at
 * 2, titled "STEP 1" to "STEP 3". Each getItem call creates a new fragment and records it both in
 * currentFragment and in the fragments list at that position.
 */
package app.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.feedback.DialogHost;
import app.ui.feedback.AboutFragment;
import app.ui.feedback.StepTwoFragment;

import java.util.ArrayList;

/**
 * Three fixed steps. getCount() counts titles, so getItem is only asked for positions 0 to 2.
 */
public class StepsPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    /**
     * Holds whichever page getItem created last, which need not be the page on screen.
     */
    public Fragment currentFragment;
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
        if (position == 0) {
            this.currentFragment = new DialogHost();
        } else if (position == 1) {
            this.currentFragment = new StepTwoFragment();
        } else if (position == 2) {
            this.currentFragment = new AboutFragment();
        }
        // set, not add: the constructor has already filled three slots, so positions 0 to 2 are
        // valid indexes.
        fragments.set(position, currentFragment);
        return this.currentFragment;
    }

    public StepsPagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.currentFragment = null;
        this.fragments = new ArrayList<>();
        this.titles = new String[]{"STEP 1", "STEP 2", "STEP 3"};
        DialogHost dialogHost = new DialogHost();
        // These are placeholders, all the same instance; getItem replaces each slot with a new fragment.
        for (int i = 0; i < 3; i++) {
            this.fragments.add(dialogHost);
        }
    }
}
