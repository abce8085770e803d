package unnamed;

/**
 * Adds nothing of its own; both constructors only defer to KeyIvBase.
 */
public final class KeyIvParams extends KeyIvBase {
    public KeyIvParams() {
    }

    public KeyIvParams(byte[] code, boolean free, KeySpec2 keySpec) {
        super(code, free, keySpec);
    }
}
