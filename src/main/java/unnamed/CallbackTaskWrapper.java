/*
 * Passes its target and kind byte unchanged to k1's constructor and adds nothing else.
 */
package unnamed;

public final class CallbackTaskWrapper extends k1 {
    public CallbackTaskWrapper(Object target, byte kind) {
        super(target, kind);
    }
}
