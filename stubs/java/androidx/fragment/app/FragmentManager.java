// Stand-in for androidx.fragment.app.FragmentManager (AndroidX is not served here): keeps the
// fragments a FragmentPagerAdapter attached to its activity and runs their lifecycle calls; no
// transactions or back stack.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final FragmentActivity mHost;
    public final ArrayList<Fragment> mAdded = new ArrayList<>();
    public boolean mResumed;

    public FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    /** Attaches the fragment to the activity and creates it, once. */
    void attach(Fragment fragment) {
        if (fragment.mHost == null) {
            fragment.mHost = mHost;
            mAdded.add(fragment);
            // onCreate always gets null here, even when the activity is recreated, where the
            // library passes the saved state.
            fragment.onCreate(null);
        }
    }

    /** Makes the fragment's view in the container (not added to it); resumes it if the activity is resumed. */
    View createView(Fragment fragment, ViewGroup container) {
        fragment.mView = fragment.onCreateView(mHost.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            fragment.onViewCreated(fragment.mView, null);
        }
        if (mResumed) {
            // The library calls onStart before onResume; this stub has no start step.
            fragment.onResume();
        }
        return fragment.mView;
    }

    void destroyView(Fragment fragment) {
        if (fragment.mView != null) {
            fragment.onDestroyView();
            fragment.mView = null;
        }
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment fragment : getFragments()) {
            if (fragment.mView != null) {
                fragment.onResume();
            }
        }
    }

    void dispatchPause() {
        mResumed = false;
    }

    void dispatchDestroy() {
        for (Fragment fragment : getFragments()) {
            destroyView(fragment);
            fragment.onDestroy();
        }
        mAdded.clear();
    }
}
