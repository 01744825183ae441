/*
 * A binder interface that declares three remote calls. Each call can throw RemoteException, so
 * callers must handle a failed binder transaction.
 */
package gmsclient;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.c_2;
import com.google.android.gms.common.d_2;

import k3.w_2;
import t3.a_2;

public interface ServiceInterface extends IInterface
{
    boolean isConnected() throws RemoteException;
    
    c_2 getServiceInfo(final w_2 p0) throws RemoteException;
    
    boolean registerListener(final d_2 p0, final a_2 p1) throws RemoteException;
}
