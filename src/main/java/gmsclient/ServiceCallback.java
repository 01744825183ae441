package gmsclient;

import android.os.IInterface;

/**
 * The callback that ServiceCallbacks.deliverResult passes along with its result; a binder
 * interface like the others here.
 */
public interface ServiceCallback extends IInterface
{
}
