// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not served here):
// one instance that records nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    public static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /**
     * The context is ignored, and the instance has no logEvent.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }
}
