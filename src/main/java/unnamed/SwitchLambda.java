package unnamed;

/**
 * A lambda whose role is picked by kind.
 */
public final class SwitchLambda {
    public final byte kind;

    public SwitchLambda(byte kind) {
        this.kind = kind;
    }
}
