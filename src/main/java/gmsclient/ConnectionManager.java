/*
 * Keeps one shared ConnectionManager for the whole process and lets callers release service
 * bindings. getInstance creates an o_2 lazily from the application context while holding the
 * static lock. Subclasses supply bindService. unbindService rebuilds a ServiceConfig from its
 * arguments, finds that config's ConnectionStatus under a lock and removes the given
 * ServiceConnection from it. When no connections remain, it posts a message carrying the config
 * after a delay.
 */
package gmsclient;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Message;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.o_2;

public abstract class ConnectionManager
{
    public static final Object lock;
    /**
     * getInstance reads and writes this field only while holding lock, so concurrent first calls
     * create a single instance.
     */
    public static ConnectionManager instance;
    
    public abstract boolean bindService(final ServiceConfig p0, final ServiceConnection p1, final String p2);
    
    public final void unbindService(@RecentlyNonNull final String s, @RecentlyNonNull final String s2, final int n, @RecentlyNonNull final ServiceConnection serviceConnection, @RecentlyNonNull final String s3, final boolean b) {
        // The lookup below uses this newly built config, so the same strings, int and flag used at
        // bind time are needed to find the entry.
        final ServiceConfig serviceConfig = new ServiceConfig(s, s2, n, b);
        final o_2 manager = (o_2)this;
        synchronized (manager.c) {
            final ConnectionStatus connectionStatus = manager.c.get(serviceConfig);
            // Unbinding a config that has no status is not ignored; it throws with the config's
            // string form in the message.
            if (connectionStatus == null) {
                final String value = String.valueOf(serviceConfig);
                throw new IllegalStateException(new StringBuilder(String.valueOf(value).length() + 50).append("Nonexistent connection status for service config: ").append(value).toString());
            }
            if (!connectionStatus.connections.containsKey(serviceConnection)) {
                final String value2 = String.valueOf(serviceConfig);
                throw new IllegalStateException(new StringBuilder(String.valueOf(value2).length() + 76).append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=").append(value2).toString());
            }
            connectionStatus.connections.remove(serviceConnection);
            // Only the removal that empties the connections posts the delayed message; while
            // others remain bound, nothing more happens.
            if (connectionStatus.connections.isEmpty()) {
                final Message obtainMessage = manager.e.obtainMessage(0, (Object)serviceConfig);
                manager.e.sendMessageDelayed(obtainMessage, manager.g);
            }
        }
    }
    
    @RecentlyNonNull
    public static ConnectionManager getInstance(@RecentlyNonNull final Context context) {
        synchronized (ConnectionManager.lock) {
            if (ConnectionManager.instance == null) {
                // The new instance gets the application context rather than the caller's context.
                ConnectionManager.instance = (ConnectionManager)new o_2(context.getApplicationContext());
            }
            return ConnectionManager.instance;
        }
    }
    
    static {
        lock = new Object();
    }
}
