// Stand-in for the Google Mobile Ads SDK's internal logger (the SDK is not served): writes an
// error with its cause to the Android log under the SDK's tag.
package log;

import android.util.Log;

public final class Logger {
    public static final String TAG = "Ads";

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
