package app.storage;

// Initialization listener that does nothing
public final class NoOpListener implements x2.c_2 {
    /**
     * A single shared instance. The status passed to a() is ignored.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void a(x2.b_2 initializationStatus) {
    }
}
