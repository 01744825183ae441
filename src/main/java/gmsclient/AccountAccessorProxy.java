/*
 * Sends getAccount as a synchronous binder call and turns the reply back into an Account. asBinder
 * returns the same remote binder, so the proxy can be handed on as the interface itself.
 */
package gmsclient;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

/**
 * IAccountAccessor over a binder of another process. getAccount is transaction 2; the reply holds
 * the exception status, then a presence flag and the account.
 */
public final class AccountAccessorProxy implements IAccountAccessor
{
    public final IBinder remote;
    
    public AccountAccessorProxy(final IBinder remote) {
        this.remote = remote;
    }
    
    @RecentlyNonNull
    @Override
    public final Account getAccount() throws RemoteException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        try {
            // The receiving stub checks this token against its own descriptor before it runs the
            // call.
            data.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
            this.remote.transact(2, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before any result is
            // read.
            reply.readException();
            // A zero presence flag yields null.
            return (reply.readInt() != 0) ? Account.CREATOR.createFromParcel(reply) : null;
        }
        finally {
            // Both parcels go back to the pool whether the call returns or throws.
            reply.recycle();
            data.recycle();
        }
    }
    
    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
