package unnamed;

/*
 * Stands in for androidx.media's handling of the legacy controller calls that reach
 * MediaControllerCallbackStub and that it drops: they do nothing.
 */
public final class CallbackSupport {
    private CallbackSupport() {
    }

    public static void ignore() {
    }
}
