/*
 * Passes the IGmsCallbacks descriptor to the superclass constructor for every subclass built
 * through this protected constructor.
 */
package gmsclient;

/**
 * Binder base of PostInitCallback: the local side of the callbacks interface that a remote
 * service answers through.
 */
public abstract class CallbackStub extends y3.b_2
{
    protected CallbackStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }
}
