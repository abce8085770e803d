package unnamed;

public final class UnhandledKeyCallbacks {
    private UnhandledKeyCallbacks() {
    }

    /**
     * Reached once a view's unhandled-key listener is found; the event itself is not handed on,
     * so the key stays unhandled.
     */
    public static void dispatch() {
    }
}
