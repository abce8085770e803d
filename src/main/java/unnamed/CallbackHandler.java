package unnamed;

/** A media session's handler of a pending media key: the session (c) and the pending key task (b). */
public class CallbackHandler {
    public final Object c;
    public Runnable b;

    public CallbackHandler(Object c) {
        this.c = c;
    }
}
