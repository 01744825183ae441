// Stand-in for play-services' GmsClientSupervisor implementation (shrunk internals, not served):
// binds each ServiceConfig once through the application context, shares that binding among its
// connections (map c), and unbinds a config that is left with no connection when the what-0
// message that gmsclient.ConnectionManager.unbindService posts comes after the delay g.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import gmsclient.ConnectionManager;
import gmsclient.ConnectionStatus;
import gmsclient.ServiceConfig;

public final class o_2 extends ConnectionManager implements Handler.Callback {
    public final HashMap<ServiceConfig, ConnectionStatus> c = new HashMap<>();
    public final Context d;
    public final Handler e;
    public final long g = 5000;

    public o_2(Context context) {
        this.d = context;
        this.e = new Handler(context.getMainLooper(), this);
    }

    @Override
    public boolean bindService(ServiceConfig config, ServiceConnection connection, String tag) {
        synchronized (c) {
            ConnectionStatus status = c.get(config);
            if (status == null) {
                status = new ConnectionStatus(c);
                c.put(config, status);
            } else if (status.connections.containsKey(connection)) {
                throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + config);
            }
            status.connections.put(connection, connection);
            if (!status.bound) {
                Intent intent = new Intent(config.action).setPackage(config.packageName);
                status.bound = d.bindService(intent, status, config.flags);
            } else if (status.binder != null) {
                // The shared binding is up already: the new connection hears of it at once.
                connection.onServiceConnected(status.component, status.binder);
            }
            return status.bound;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        synchronized (c) {
            ServiceConfig config = (ServiceConfig) msg.obj;
            ConnectionStatus status = c.get(config);
            // A connection bound during the delay keeps the binding.
            if (status != null && status.connections.isEmpty()) {
                if (status.bound) {
                    d.unbindService(status);
                    status.bound = false;
                }
                c.remove(config);
            }
        }
        return true;
    }
}
