/*
 * A single shared ChildHandle whose dispose does nothing, so repeated calls are harmless; the
 * private constructor keeps INSTANCE the only instance.
 */
package unnamed;

/**
 * A handle with nothing to release.
 */
public final class NonDisposableHandle implements ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    private NonDisposableHandle() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
