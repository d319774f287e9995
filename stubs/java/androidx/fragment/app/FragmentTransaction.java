// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX is not served here): replace
// then commitNow puts a fragment's view into a container of the activity, dropping the views of
// the fragments that were there.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class FragmentTransaction {
    public final FragmentManager mManager;
    public int mContainerId;
    public Fragment mFragment;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mContainerId = containerViewId;
        mFragment = fragment;
        return this;
    }

    public void commitNow() {
        // If no view has this id, a NullPointerException follows below, whereas the library throws
        // IllegalArgumentException naming the id.
        ViewGroup container = mManager.mHost.findViewById(mContainerId);
        for (Fragment fragment : mManager.getFragments()) {
            if (fragment.mView != null && fragment.mView.getParent() == container) {
                container.removeView(fragment.mView);
                mManager.destroyView(fragment);
                fragment.onDestroy();
                mManager.mAdded.remove(fragment);
            }
        }
        mManager.attach(mFragment);
        View view = mManager.createView(mFragment, container);
        if (view != null) {
            container.addView(view);
        }
    }
}
