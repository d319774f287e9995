// Stand-in for androidx.core.app.ShareCompat (AndroidX is not served here): IntentBuilder builds
// an ACTION_SEND intent with one stream and a type.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareCompat {

    public static class IntentBuilder {
        public final Context mContext;
        public final Intent mIntent = new Intent(Intent.ACTION_SEND);

        public IntentBuilder(Context context) {
            mContext = context;
            // The library stores the package name under ShareCompat's own calling-package extras,
            // not under Intent.EXTRA_PACKAGE_NAME.
            mIntent.putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName());
        }

        public IntentBuilder setType(String mimeType) {
            mIntent.setType(mimeType);
            return this;
        }

        public IntentBuilder setStream(Uri streamUri) {
            mIntent.putExtra(Intent.EXTRA_STREAM, streamUri);
            return this;
        }

        public Intent getIntent() {
            return mIntent;
        }
    }
}
