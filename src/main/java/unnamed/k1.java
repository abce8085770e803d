package unnamed;

/**
 * Task base whose roles are picked by kind; it keeps the target each role works on.
 */
public class k1 {
    public final Object target;
    public final byte kind;

    public k1() {
        this(null, (byte) 0);
    }

    public k1(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
