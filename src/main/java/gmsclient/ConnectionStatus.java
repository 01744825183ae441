/*
 * Acts as the single ServiceConnection the system sees for one config and fans each connect or
 * disconnect out to the registered connections. The latest component and binder are kept in fields
 * written under the shared lock.
 */
package gmsclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * One binding of a ServiceConfig, shared by every ServiceConnection bound to that config. It is
 * itself the connection given to the system, and hands each event on to the connections it holds.
 */
public final class ConnectionStatus implements ServiceConnection
{
    /**
     * Only the values receive events; this class never uses the keys.
     */
    public final Map<ServiceConnection, ServiceConnection> connections;
    /**
     * The lock the manager holds while it changes connections.
     */
    public final Object lock;
    public boolean bound;
    public ComponentName component;
    public IBinder binder;
    
    public ConnectionStatus(final Object lock) {
        this.connections = new HashMap<ServiceConnection, ServiceConnection>();
        this.lock = lock;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName component, final IBinder binder) {
        // The targets are copied under the lock and called outside it.
        final ServiceConnection[] targets;
        synchronized (this.lock) {
            this.component = component;
            this.binder = binder;
            // Working from a copy means the map may change while the targets run, for instance
            // when a target adds or removes connections, without disturbing the loop.
            targets = this.connections.values().toArray(new ServiceConnection[0]);
        }
        for (final ServiceConnection target : targets) {
            target.onServiceConnected(component, binder);
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName component) {
        final ServiceConnection[] targets;
        synchronized (this.lock) {
            // Only the binder is cleared; component keeps the last connected name.
            this.binder = null;
            targets = this.connections.values().toArray(new ServiceConnection[0]);
        }
        for (final ServiceConnection target : targets) {
            target.onServiceDisconnected(component);
        }
    }
}
