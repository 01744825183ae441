// Stand-in for play-services' post-init payload of BaseGmsClient (shrunk internals, not served):
// what a service answered to getRemoteService, carried to the client's handler.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;

public final class l_2 {
    public final a_2 client;
    public final int statusCode;
    public final IBinder binder;
    public final Bundle extras;

    public l_2(a_2 client, int statusCode, IBinder binder, Bundle extras) {
        this.client = client;
        this.statusCode = statusCode;
        this.binder = binder;
        this.extras = extras;
    }
}
