// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is not served here): a
// FragmentActivity, so it has getSupportFragmentManager; no action bar or theme support.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
