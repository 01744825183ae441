package app.listeners;

public final class MyAppListener implements x2.c_2 {

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final MyAppListener INSTANCE = new MyAppListener();

    @Override
    public final void a(x2.b_2 result) {
        // Nothing to do when the callback fires.
    }

}
