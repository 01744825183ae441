// Stand-in for the Google Mobile Ads SDK's remote video controller interface (the SDK is not
// served): the binder side that a VideoController forwards its lifecycle callbacks to.
package v3;

import android.os.RemoteException;

public interface RemoteVideoController {
    void setVideoLifecycleCallbacks(LifecycleCallbackWrapper callbacks) throws RemoteException;
}
