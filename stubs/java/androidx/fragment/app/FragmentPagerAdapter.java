// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX is not served here): one
// fragment per page made once by getItem, attached to the FragmentManager's activity; its view
// comes from onCreateView and is dropped (onDestroyView) when the pager lets the page go.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager mFragmentManager;
    public final SparseArray<Fragment> mFragments = new SparseArray<>();
    public Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** The fragment of the page at this position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            mFragments.put(position, fragment);
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setUserVisibleHint(false);
        }
        mFragmentManager.attach(fragment);
        if (fragment.mView == null && mFragmentManager.createView(fragment, container) != null) {
            // The view is added to the pager at once here; the library adds it when finishUpdate
            // commits its transaction.
            container.addView(fragment.mView);
        }
        // A pager without a view id is accepted here, whereas the library's startUpdate throws
        // IllegalStateException for one.
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment.mView != null) {
            container.removeView(fragment.mView);
        }
        mFragmentManager.destroyView(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
