// Stand-in for the Google Mobile Ads SDK's wrapper that carries an app's video lifecycle
// callbacks to the remote video controller (the SDK is not served).
package v3;

import com.google.android.gms.ads.VideoController;

public final class LifecycleCallbackWrapper {
    public final VideoController.VideoLifecycleCallbacks callbacks;

    public LifecycleCallbackWrapper(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
