// Stand-in for the binder base class of play-services' AIDL stubs (served only inside the
// library's shrunk internals): a Binder that answers queryLocalInterface for its descriptor.
package y3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class b_2 extends Binder implements IInterface {
    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
