// Stand-in for androidx.fragment.app.Fragment (AndroidX is not served here): a page hosted by a
// FragmentActivity through FragmentPagerAdapter; the lifecycle calls the app overrides, and its
// arguments, activity and view.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mHost;
    View mView;
    Bundle mArguments;
    boolean mUserVisibleHint = true;

    public Fragment() {
    }

    /** The hosting activity; null until attached. */
    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final Resources getResources() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public View getView() {
        return mView;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    /** Started from the activity, so the result reaches the activity's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // With no host this throws NullPointerException, while the library throws
        // IllegalStateException for a fragment that is not attached.
        mHost.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        mHost.startActivityForResult(intent, requestCode, options);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Nothing in these stubs calls this; the library delivers the results of the fragment's own
     * startActivityForResult here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
