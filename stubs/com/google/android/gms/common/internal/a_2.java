// Stand-in for play-services' BaseGmsClient (its shrunk internals, not served under this name):
// the members gmsclient uses, the list l of listener holders and the handler f that gets the
// client's messages (what 1: a post-init result, an l_2).
package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.ArrayList;

import gmsclient.ListenerHolder;

public class a_2 {
    public final ArrayList<ListenerHolder<?>> l = new ArrayList<>();
    public final Handler f;

    public a_2(Handler f) {
        this.f = f;
    }
}
