/*
 * A binder interface for fetching an Account, with a Stub base class.
 */
package gmsclient;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import y3.b_2;

public interface IAccountAccessor extends IInterface
{
    @RecentlyNonNull
    Account getAccount() throws RemoteException;
    
    abstract class Stub extends b_2 implements IAccountAccessor
    {
        @RecentlyNonNull
        public static IAccountAccessor asInterface(@RecentlyNonNull final IBinder binder) {
            if (binder == null) {
                return null;
            }
            // asInterface returns null for a null binder. It returns the local object when one in
            // this process implements the interface under this descriptor, and otherwise wraps the
            // binder in an AccountAccessorProxy.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof IAccountAccessor) {
                return (IAccountAccessor)queryLocalInterface;
            }
            return new AccountAccessorProxy(binder);
        }
        
        protected Stub() {
            // This uses the same descriptor string that asInterface queries.
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }
    }
}
