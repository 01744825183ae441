/*
 * Holds a listener for a client together with an active flag; subclasses define deliver and
 * notifyListener. unregister first clears the listener under this holder's lock. It then calls
 * remove(this) on the client's l while locked on l, and never holds both locks at once.
 */
package gmsclient;

public abstract class ListenerHolder<TListener>
{
    public TListener listener;
    public final com.google.android.gms.common.internal.a_2 client;
    public boolean active;
    
    public ListenerHolder(final com.google.android.gms.common.internal.a_2 client, final TListener listener) {
        this.client = client;
        this.listener = listener;
        this.active = false;
    }
    
    public abstract void deliver(final TListener p0);
    
    public abstract void notifyListener();
    
    public final void unregister() {
        synchronized (this) {
            this.listener = null;
        }
        synchronized (this.client.l) {
            this.client.l.remove(this);
        }
    }
}
