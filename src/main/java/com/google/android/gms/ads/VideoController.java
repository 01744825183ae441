/*
 * Keeps a remote video controller and a set of lifecycle callbacks under one lock, so the two can
 * arrive in any order. Callbacks set before the controller is attached are kept and forwarded,
 * wrapped, once b attaches it.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.concurrent.GuardedBy;

import log.Logger;

import v3.LifecycleCallbackWrapper;
import v3.RemoteVideoController;

public final class VideoController {
    /**
     * Guards both c and b; every read or write of them in this class happens inside synchronized
     * on this object.
     */
    public final Object lock = new Object();
    @GuardedBy("lock")
    public VideoLifecycleCallbacks c;
    @GuardedBy("lock")
    public RemoteVideoController b;

    /**
     * Each hook has an empty body, so a subclass overrides only the events it cares about.
     */
    public static abstract class VideoLifecycleCallbacks {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    public final void b(RemoteVideoController remoteVideoController) {
        synchronized (this.lock) {
            // setVideoLifecycleCallbacks below takes the same lock again while it is held here;
            // Java monitors are reentrant, so this nested call does not deadlock.
            this.b = remoteVideoController;
            // Re-apply callbacks that were set before the remote controller was attached
            if (this.c != null) {
                setVideoLifecycleCallbacks(this.c);
            }
        }
    }

    /**
     * The callbacks are stored even when no controller is attached yet, so a later b call can
     * forward them. A RemoteException is logged and not rethrown, so the caller never sees the
     * failure.
     */
    public void setVideoLifecycleCallbacks(@RecentlyNonNull VideoLifecycleCallbacks videoLifecycleCallbacks) {
        synchronized (this.lock) {
            this.c = videoLifecycleCallbacks;
            if (this.b != null) {
                try {
                    this.b.setVideoLifecycleCallbacks(new LifecycleCallbackWrapper(videoLifecycleCallbacks));
                } catch (RemoteException e) {
                    Logger.logError("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }
}
