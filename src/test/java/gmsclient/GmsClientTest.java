/*
 * Checks the gmsclient classes against the play-services types they build on. Parcelables must
 * survive a write and read, and their creators must skip an unknown field. ConnectionManager must
 * be a single instance whose shared binding is dropped only after the last connection leaves and
 * the delay g has passed. A ListenerHolder and a PostInitCallback must report back to their
 * client. IAccountAccessor.Stub.asInterface must return a local object as is and wrap a remote
 * binder in a proxy.
 */
package gmsclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.ServiceConnection;
import android.os.*;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.a_2;
import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GmsClientTest {
    /**
     * The read position is rewound to 0 after the write; without that, the creator would start
     * reading at the end of the written data.
     */
    static Parcel written(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /** An unknown field 9 before field id (an int): the creator must skip it. */
    static <T> T withUnknown(Parcelable.Creator<T> creator, int id, int value) {
        Parcel parcel = Parcel.obtain();
        int h = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "unknown", false);
        SafeParcelWriter.writeInt(parcel, id, value);
        SafeParcelWriter.finishObjectHeader(parcel, h);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelablesRoundTripAndSkipUnknownFields() {
        ConnectionOptions options = new ConnectionOptions(new ConnectionInfo(1, true, false, 2, 3), true, false, new int[] {4, 5}, 6, null);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        ServiceResponse back = ServiceResponse.CREATOR.createFromParcel(written(new ServiceResponse(extras, new Feature[] {new Feature("f", 7L)}, 8, options)));
        assertEquals("v", back.extras.getString("k"));
        assertEquals(new Feature("f", 7L), back.features[0]);
        assertEquals(8, back.version);
        ConnectionOptions o = back.options;
        assertTrue(o.wifiOnly);
        assertFalse(o.secure);
        assertArrayEquals(new int[] {4, 5}, o.allowedTypes);
        assertEquals(6, o.mode);
        assertNull(o.blockedTypes);
        ConnectionInfo i = o.options;
        assertEquals("1 true false 2 3", i.firstValue + " " + i.firstFlag + " " + i.secondFlag + " " + i.secondValue + " " + i.thirdValue);

        // Field 5 is thirdValue in ConnectionInfo and mode in ConnectionOptions; field 3 is
        // ServiceResponse's version.
        assertEquals(3, withUnknown(ConnectionInfo.CREATOR, 5, 3).thirdValue);
        ConnectionOptions unknownOptions = withUnknown(ConnectionOptions.CREATOR, 5, 4);
        assertEquals(4, unknownOptions.mode);
        assertNull(unknownOptions.allowedTypes);
        assertNull(unknownOptions.options);
        ServiceResponse unknownResponse = withUnknown(ServiceResponse.CREATOR, 3, 5);
        assertEquals(5, unknownResponse.version);
        assertNull(unknownResponse.features);
    }

    static ServiceConnection connection() {
        return new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {}
            @Override public void onServiceDisconnected(ComponentName name) {}
        };
    }

    @Test
    public void managerIsOneInstanceAndUnbindsAfterLastConnection() {
        // Clearing the static instance makes getInstance build a fresh manager on this test's
        // application.
        ConnectionManager.instance = null;
        android.app.Application app = RuntimeEnvironment.getApplication();
        // It is given a ContextWrapper, yet it holds the application itself (impl.d), and a later
        // call with the application returns the same object.
        ConnectionManager manager = ConnectionManager.getInstance(new ContextWrapper(app));
        assertSame(manager, ConnectionManager.getInstance(app));
        o_2 impl = (o_2) manager;
        assertSame(app, impl.d);

        ServiceConfig config = new ServiceConfig("act", "pkg", 1, false);
        ServiceConnection a = connection(), b = connection();
        // Two connections to one config share a single ConnectionStatus entry in map c.
        impl.bindService(config, a, "t");
        impl.bindService(config, b, "t");
        assertEquals(2, impl.c.get(config).connections.size());
        // Unbinding is refused for an action with no binding and for a connection that was never
        // bound.
        assertThrows(IllegalStateException.class, () -> manager.unbindService("other", "pkg", 1, a, "t", false));
        assertThrows(IllegalStateException.class, () -> manager.unbindService("act", "pkg", 1, connection(), "t", false));

        // a leaves and b remains, so no what-0 message is posted yet. Only b's unbind, which
        // empties the entry, posts it.
        manager.unbindService("act", "pkg", 1, a, "t", false);
        assertFalse(impl.e.hasMessages(0));
        manager.unbindService("act", "pkg", 1, b, "t", false);
        assertTrue(impl.e.hasMessages(0));
        // With g = 5000, the binding is still there after 4999 ms. The next millisecond lets the
        // delayed message run, and handleMessage drops the empty entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(impl.g - 1));
        assertTrue(impl.c.containsKey(config));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(impl.c.containsKey(config));
    }

    @Test
    public void listenerHolderAndPostInitCallback() {
        List<Message> got = new ArrayList<>();
        a_2 client = new a_2(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message m) {
                // Message.obtain(m) keeps a copy because the handler's message is recycled once it
                // has been handled.
                got.add(Message.obtain(m));
            }
        });
        ListenerHolder<String> holder = new ListenerHolder<String>(client, "listener") {
            @Override public void deliver(String l) {}
            @Override public void notifyListener() {}
        };
        client.l.add(holder);
        // unregister both clears the held listener and removes the holder from the client's list
        // l.
        holder.unregister();
        assertNull(holder.listener);
        assertTrue(client.l.isEmpty());

        PostInitCallback callback = new PostInitCallback(client, 7);
        IBinder binder = new Binder();
        // The first call posts the result to the client's handler. A second call on the same
        // callback throws NullPointerException, so one callback can deliver only one result.
        callback.onPostInitComplete(0, binder, null);
        assertThrows(NullPointerException.class, () -> callback.onPostInitComplete(0, binder, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        Message m = got.get(0);
        // what is 1, arg1 is the 7 given to the PostInitCallback and arg2 is -1. obj is an l_2
        // carrying the binder and the client.
        assertEquals("1 7 -1", m.what + " " + m.arg1 + " " + m.arg2);
        assertSame(binder, ((l_2) m.obj).binder);
        assertSame(client, ((l_2) m.obj).client);
    }

    @Test
    public void accountAccessorAsInterface() throws RemoteException {
        assertNull(IAccountAccessor.Stub.asInterface(null));
        IAccountAccessor local = new IAccountAccessor.Stub() {
            @Override public Account getAccount() { return null; }
        };
        // A Stub attaches itself for its descriptor, so asInterface finds it locally and returns
        // it without a proxy.
        assertSame(local, IAccountAccessor.Stub.asInterface(local.asBinder()));

        Account account = new Account("a@b.c", "com.google");
        // This Binder has no local interface, so asInterface must wrap it in a proxy. It answers
        // only transaction 2, checks the interface token, and writes no exception, then 1 to mark
        // the Account as present, then the Account, which the proxy's getAccount must read back.
        Binder remote = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != 2) return false;
                data.enforceInterface("com.google.android.gms.common.internal.IAccountAccessor");
                reply.writeNoException();
                reply.writeInt(1);
                account.writeToParcel(reply, 0);
                return true;
            }
        };
        IAccountAccessor proxy = IAccountAccessor.Stub.asInterface(remote);
        assertTrue(proxy instanceof AccountAccessorProxy);
        assertEquals(account, proxy.getAccount());
    }
}
