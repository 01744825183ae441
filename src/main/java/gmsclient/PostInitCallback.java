/*
 * A one-shot callback that hands a post-init result to the client's Handler f as message 1. It
 * carries the stored requestId as arg1, -1 as arg2, and an l_2 built from the client and the
 * call's arguments.
 */
package gmsclient;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

public final class PostInitCallback extends CallbackStub
{
    public final int requestId;
    /**
     * This field is not final because onPostInitComplete clears it after posting.
     */
    public com.google.android.gms.common.internal.a_2 client;
    
    public final void onPostInitComplete(final int what, final IBinder obj, final Bundle bundle) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.client, "onPostInitComplete can be called only once per call to getRemoteService");
        final com.google.android.gms.common.internal.a_2 client = this.client;
        final int requestId = this.requestId;
        final Handler f = client.f;
        f.sendMessage(f.obtainMessage(1, requestId, -1, (Object)new com.google.android.gms.common.internal.l_2(client, what, obj, bundle)));
        // Clearing client means a second call finds null at the Preconditions.checkNotNull check at the top.
        this.client = null;
    }
    
    public PostInitCallback(final com.google.android.gms.common.internal.a_2 client, final int requestId) {
        this.client = client;
        this.requestId = requestId;
    }
}
