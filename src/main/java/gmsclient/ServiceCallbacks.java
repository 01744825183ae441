/*
 * A binder interface with one call that passes a DataHolder together with a ServiceCallback.
 */
package gmsclient;

import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface ServiceCallbacks extends IInterface
{
    void deliverResult(@RecentlyNonNull final DataHolder p0, final ServiceCallback p1);
}
