/*
 * A single static entry point that sends a message and its throwable to the Android log at error
 * level under one tag.
 */
package app.services.common.base.logging;

import android.util.Log;

/**
 * Writes the app's error reports to the Android log.
 */
public class AppLogger {

    public static final String TAG = "AppLogger";

    public static void logError(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
